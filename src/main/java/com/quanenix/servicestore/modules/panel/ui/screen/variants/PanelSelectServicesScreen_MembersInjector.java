/*
 * Fills the screen's injected fields from six providers. Every field belongs to
 * PanelSelectableScreen, so each one is set through that class's static inject methods rather than
 * by direct assignment. A screen is populated with injectMembers, which reads all six providers,
 * from the panel business object to the mRequest flag.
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

public final class PanelSelectServicesScreen_MembersInjector implements MembersInjector<PanelSelectServicesScreen> {
  private final Provider<PanelBo> mPanelBoProvider;
  private final Provider<PanelHelper> mPanelHelperProvider;
  private final Provider<String> panelIdProvider;
  private final Provider<List<Service>> mServicesProvider;
  private final Provider<List<Person>> mPeopleProvider;
  private final Provider<Boolean> mRequestProvider;
  /**
   * The asserts check the providers only when assertions are enabled; otherwise a null provider is
   * kept and fails later, when injectMembers calls it.
   */
  public PanelSelectServicesScreen_MembersInjector(Provider<PanelBo> mPanelBoProvider, Provider<PanelHelper> mPanelHelperProvider, Provider<String> panelIdProvider, Provider<List<Service>> mServicesProvider, Provider<List<Person>> mPeopleProvider, Provider<Boolean> mRequestProvider) {  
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
   * Static factory that only calls the constructor, with the providers in the same order.
   */
  public static MembersInjector<PanelSelectServicesScreen> create(Provider<PanelBo> mPanelBoProvider, Provider<PanelHelper> mPanelHelperProvider, Provider<String> panelIdProvider, Provider<List<Service>> mServicesProvider, Provider<List<Person>> mPeopleProvider, Provider<Boolean> mRequestProvider) {  
      return new PanelSelectServicesScreen_MembersInjector(mPanelBoProvider, mPanelHelperProvider, panelIdProvider, mServicesProvider, mPeopleProvider, mRequestProvider);
  }

  @Override
  public void injectMembers(PanelSelectServicesScreen instance) {
    // A null screen fails at once with a message, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment goes through PanelSelectableScreen_MembersInjector because the fields live in
    // that base class. The steps run in the order the constructor takes the providers, so the flag
    // mRequest is set last.
    PanelSelectableScreen_MembersInjector.injectMPanelBo(instance, mPanelBoProvider);
    PanelSelectableScreen_MembersInjector.injectMPanelHelper(instance, mPanelHelperProvider);
    PanelSelectableScreen_MembersInjector.injectPanelId(instance, panelIdProvider);
    PanelSelectableScreen_MembersInjector.injectMServices(instance, mServicesProvider);
    PanelSelectableScreen_MembersInjector.injectMPeople(instance, mPeopleProvider);
    PanelSelectableScreen_MembersInjector.injectMRequest(instance, mRequestProvider);
  }
}
