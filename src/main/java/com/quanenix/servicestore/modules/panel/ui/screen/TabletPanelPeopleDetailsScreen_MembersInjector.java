/*
 * Fills the four injected fields of a TabletPanelPeopleDetailsScreen through Dagger's
 * MembersInjector contract. The constructor or the static create factory keeps one Provider per
 * field. injectMembers then calls get on each provider in a fixed order (panel business object,
 * helper, person, panel id) and writes each result straight into the screen's package-visible
 * field, so the screen object must already exist when it is injected.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabletPanelPeopleDetailsScreen_MembersInjector
    implements MembersInjector<TabletPanelPeopleDetailsScreen> {
  private final Provider<PanelBo> mPanelBoProvider;

  private final Provider<PanelHelper> mPanelHelperProvider;

  private final Provider<Person> mPersonProvider;

  private final Provider<String> mPanelIdProvider;

  public TabletPanelPeopleDetailsScreen_MembersInjector(
      Provider<PanelBo> mPanelBoProvider,
      Provider<PanelHelper> mPanelHelperProvider,
      Provider<Person> mPersonProvider,
      Provider<String> mPanelIdProvider) {
    // These assert checks only run when the JVM has assertions enabled; otherwise a null provider
    // is stored and only fails later, inside injectMembers.
    assert mPanelBoProvider != null;
    this.mPanelBoProvider = mPanelBoProvider;
    assert mPanelHelperProvider != null;
    this.mPanelHelperProvider = mPanelHelperProvider;
    assert mPersonProvider != null;
    this.mPersonProvider = mPersonProvider;
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
  }

  public static MembersInjector<TabletPanelPeopleDetailsScreen> create(
      Provider<PanelBo> mPanelBoProvider,
      Provider<PanelHelper> mPanelHelperProvider,
      Provider<Person> mPersonProvider,
      Provider<String> mPanelIdProvider) {
    return new TabletPanelPeopleDetailsScreen_MembersInjector(
        mPanelBoProvider, mPanelHelperProvider, mPersonProvider, mPanelIdProvider);
  }

  @Override
  public void injectMembers(TabletPanelPeopleDetailsScreen instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPanelBo = mPanelBoProvider.get();
    instance.mPanelHelper = mPanelHelperProvider.get();
    instance.mPerson = mPersonProvider.get();
    instance.mPanelId = mPanelIdProvider.get();
  }
}
