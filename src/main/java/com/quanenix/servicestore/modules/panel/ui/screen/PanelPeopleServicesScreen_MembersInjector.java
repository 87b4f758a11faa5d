/*
 * Fills a PanelPeopleServicesScreen's fields from four providers: a data-selected listener, a
 * Person, a PanelBo and a panel id string. injectMembers first sets the listener through the
 * parent tab's injector and then sets the three fields declared on this screen. The screen class
 * is abstract, so every instance that reaches injectMembers is a subclass object. The static
 * setters expose each own field separately for injectors that set fields one by one.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelSelectableTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelPeopleServicesScreen_MembersInjector implements MembersInjector<PanelPeopleServicesScreen> {
  private final Provider<OnDataSelectedListener> onDataSelectedListenerProvider;

  private final Provider<Person> mPersonProvider;

  private final Provider<PanelBo> panelBoProvider;

  private final Provider<String> mPanelIdProvider;

  public PanelPeopleServicesScreen_MembersInjector(Provider<OnDataSelectedListener> onDataSelectedListenerProvider, Provider<Person> mPersonProvider, Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider) {  
    // These assertions on the provider arguments take effect only when assertions are enabled at
    // run time.
    assert onDataSelectedListenerProvider != null;
    this.onDataSelectedListenerProvider = onDataSelectedListenerProvider;
    assert mPersonProvider != null;
    this.mPersonProvider = mPersonProvider;
    assert panelBoProvider != null;
    this.panelBoProvider = panelBoProvider;
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
  }

  public static MembersInjector<PanelPeopleServicesScreen> create(Provider<OnDataSelectedListener> onDataSelectedListenerProvider, Provider<Person> mPersonProvider, Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider) {  
      return new PanelPeopleServicesScreen_MembersInjector(onDataSelectedListenerProvider, mPersonProvider, panelBoProvider, mPanelIdProvider);
  }

  @Override
  public void injectMembers(PanelPeopleServicesScreen instance) {  
    // A null screen is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent tab's field is set through that tab injector's static setter, which is the same
    // pattern this class offers below.
    PanelSelectableTab_MembersInjector.injectOnDataSelectedListener(instance, onDataSelectedListenerProvider);
    instance.mPerson = mPersonProvider.get();
    instance.panelBo = panelBoProvider.get();
    instance.mPanelId = mPanelIdProvider.get();
  }

  /**
   * Each setter fills one field from a single get() call, which lets a subclass injector reuse it.
   */
  public static void injectMPerson(PanelPeopleServicesScreen instance, Provider<Person> mPersonProvider) {  
    instance.mPerson = mPersonProvider.get();
  }

  public static void injectPanelBo(PanelPeopleServicesScreen instance, Provider<PanelBo> panelBoProvider) {  
    instance.panelBo = panelBoProvider.get();
  }

  public static void injectMPanelId(PanelPeopleServicesScreen instance, Provider<String> mPanelIdProvider) {  
    instance.mPanelId = mPanelIdProvider.get();
  }
}
