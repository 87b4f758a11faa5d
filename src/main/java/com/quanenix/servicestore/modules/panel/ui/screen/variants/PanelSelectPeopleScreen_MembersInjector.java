/*
 * Injects a PanelSelectPeopleScreen by filling the six fields it inherits from
 * PanelSelectableScreen. Each field is set through the matching static method of the parent's
 * injector, so this class adds no field logic of its own.
 */
package com.quanenix.servicestore.modules.panel.ui.screen.variants;

import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelSelectableScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * One provider per inherited field; services and people arrive as full bean lists rather than as
 * ids.
 */
public final class PanelSelectPeopleScreen_MembersInjector implements MembersInjector<PanelSelectPeopleScreen> {
  private final Provider<PanelBo> mPanelBoProvider;

  private final Provider<PanelHelper> mPanelHelperProvider;

  private final Provider<String> panelIdProvider;

  private final Provider<List<Service>> mServicesProvider;

  private final Provider<List<Person>> mPeopleProvider;

  private final Provider<Boolean> mRequestProvider;

  public PanelSelectPeopleScreen_MembersInjector(
      Provider<PanelBo> mPanelBoProvider,
      Provider<PanelHelper> mPanelHelperProvider,
      Provider<String> panelIdProvider,
      Provider<List<Service>> mServicesProvider,
      Provider<List<Person>> mPeopleProvider,
      Provider<Boolean> mRequestProvider) {
    // These checks run only when assertions are enabled, so a null provider can be stored
    // unnoticed and fail later, on get.
    assert mPanelBoProvider != null;
    this.mPanelBoProvider = mPanelBoProvider;
    assert mPanelHelperProvider != null;
    this.mPanelHelperProvider = mPanelHelperProvider;
    assert panelIdProvider != null;
    this.panelIdProvider = panelIdProvider;
    assert mServicesProvider != null;
    this.mServicesProvider = mServicesProvider;
    assert mPeopleProvider != null;
    this.mPeopleProvider = mPeopleProvider;
    assert mRequestProvider != null;
    this.mRequestProvider = mRequestProvider;
  }

  /**
   * Forwards the providers unchanged, in constructor order.
   */
  public static MembersInjector<PanelSelectPeopleScreen> create(
      Provider<PanelBo> mPanelBoProvider,
      Provider<PanelHelper> mPanelHelperProvider,
      Provider<String> panelIdProvider,
      Provider<List<Service>> mServicesProvider,
      Provider<List<Person>> mPeopleProvider,
      Provider<Boolean> mRequestProvider) {
    return new PanelSelectPeopleScreen_MembersInjector(
        mPanelBoProvider,
        mPanelHelperProvider,
        panelIdProvider,
        mServicesProvider,
        mPeopleProvider,
        mRequestProvider);
  }

  @Override
  public void injectMembers(PanelSelectPeopleScreen instance) {
    // A null screen is rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates in a fixed order, and each static call pulls a new value from its provider, so the
    // scope of each provider decides what is shared.
    PanelSelectableScreen_MembersInjector.injectMPanelBo(instance, mPanelBoProvider);
    PanelSelectableScreen_MembersInjector.injectMPanelHelper(instance, mPanelHelperProvider);
    PanelSelectableScreen_MembersInjector.injectPanelId(instance, panelIdProvider);
    PanelSelectableScreen_MembersInjector.injectMServices(instance, mServicesProvider);
    PanelSelectableScreen_MembersInjector.injectMPeople(instance, mPeopleProvider);
    PanelSelectableScreen_MembersInjector.injectMRequest(instance, mRequestProvider);
  }
}
