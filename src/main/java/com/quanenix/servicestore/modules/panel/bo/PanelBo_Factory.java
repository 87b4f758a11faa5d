/*
 * Supplies PanelBo instances for dependency injection: each call to get builds a new PanelBo with
 * its no-argument constructor and runs the stored members injector on it before returning it.
 */
package com.quanenix.servicestore.modules.panel.bo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PanelBo_Factory implements Factory<PanelBo> {
  private final MembersInjector<PanelBo> panelBoMembersInjector;

  public PanelBo_Factory(MembersInjector<PanelBo> panelBoMembersInjector) {
    // This check runs only when the JVM has assertions enabled.
    assert panelBoMembersInjector != null;
    this.panelBoMembersInjector = panelBoMembersInjector;
  }

  @Override
  public PanelBo get() {
    return MembersInjectors.injectMembers(panelBoMembersInjector, new PanelBo());
  }

  public static Factory<PanelBo> create(MembersInjector<PanelBo> panelBoMembersInjector) {
    return new PanelBo_Factory(panelBoMembersInjector);
  }
}
