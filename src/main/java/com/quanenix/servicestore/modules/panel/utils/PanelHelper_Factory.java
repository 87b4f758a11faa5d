/*
 * Supplies PanelHelper instances: each get() builds a new one with the no-argument constructor and
 * then fills its fields through the supplied members injector. create is a static shorthand for
 * the constructor.
 */
package com.quanenix.servicestore.modules.panel.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PanelHelper_Factory implements Factory<PanelHelper> {
  private final MembersInjector<PanelHelper> panelHelperMembersInjector;

  public PanelHelper_Factory(MembersInjector<PanelHelper> panelHelperMembersInjector) {
    // This check only runs when Java assertions are enabled.
    assert panelHelperMembersInjector != null;
    this.panelHelperMembersInjector = panelHelperMembersInjector;
  }

  @Override
  public PanelHelper get() {
    return MembersInjectors.injectMembers(
        panelHelperMembersInjector, new PanelHelper());
  }

  public static Factory<PanelHelper> create(
      MembersInjector<PanelHelper> panelHelperMembersInjector) {
    return new PanelHelper_Factory(panelHelperMembersInjector);
  }
}
