/*
 * Sets the injected fields of a PanelServiceQualifiedTab from four providers, as a dagger
 * MembersInjector. create builds the injector, and the constructor keeps the providers.
 * injectMembers hands each field to a static helper of a parent class's injector: the listener
 * through PanelSelectableTab's, and the service, business object and panel id through
 * PanelServicePeopleScreen's.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServicePeopleScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelSelectableTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelServiceQualifiedTab_MembersInjector implements MembersInjector<PanelServiceQualifiedTab> {
  private final Provider<OnDataSelectedListener> onDataSelectedListenerProvider;

  private final Provider<Service> mServiceProvider;

  private final Provider<PanelBo> panelBoProvider;

  private final Provider<String> mPanelIdProvider;

  public PanelServiceQualifiedTab_MembersInjector(Provider<OnDataSelectedListener> onDataSelectedListenerProvider, Provider<Service> mServiceProvider, Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // without any check here.
    assert onDataSelectedListenerProvider != null;
    this.onDataSelectedListenerProvider = onDataSelectedListenerProvider;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
    assert panelBoProvider != null;
    this.panelBoProvider = panelBoProvider;
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
  }

  public static MembersInjector<PanelServiceQualifiedTab> create(Provider<OnDataSelectedListener> onDataSelectedListenerProvider, Provider<Service> mServiceProvider, Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider) {
    return new PanelServiceQualifiedTab_MembersInjector(onDataSelectedListenerProvider, mServiceProvider, panelBoProvider, mPanelIdProvider);
  }

  @Override
  public void injectMembers(PanelServiceQualifiedTab instance) {
    // A null tab is rejected before any provider is touched, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order: listener, service, business object, then panel id. Each
    // helper receives the provider itself, so the helper decides when get is called.
    PanelSelectableTab_MembersInjector.injectOnDataSelectedListener(instance, onDataSelectedListenerProvider);    PanelServicePeopleScreen_MembersInjector.injectMService(instance, mServiceProvider);    PanelServicePeopleScreen_MembersInjector.injectPanelBo(instance, panelBoProvider);    PanelServicePeopleScreen_MembersInjector.injectMPanelId(instance, mPanelIdProvider);  }

}
