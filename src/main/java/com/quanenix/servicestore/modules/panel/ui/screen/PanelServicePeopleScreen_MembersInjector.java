/*
 * Fills the four injected fields of PanelServicePeopleScreen. injectMembers sets the listener
 * declared on PanelSelectableTab through that class's own injector helper, then sets the three
 * fields declared here. The static helpers set one local field each. Providers are stored at
 * construction and asked for a value on every injection.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelSelectableTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelServicePeopleScreen_MembersInjector implements MembersInjector<PanelServicePeopleScreen> {
  private final Provider<OnDataSelectedListener> onDataSelectedListenerProvider;

  private final Provider<Service> mServiceProvider;

  private final Provider<PanelBo> panelBoProvider;

  private final Provider<String> mPanelIdProvider;

  public PanelServicePeopleScreen_MembersInjector(Provider<OnDataSelectedListener> onDataSelectedListenerProvider, Provider<Service> mServiceProvider, Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider) {  
    // These asserts are checked only when Java assertions are enabled; a null provider otherwise
    // fails at its first get().
    assert onDataSelectedListenerProvider != null;
    this.onDataSelectedListenerProvider = onDataSelectedListenerProvider;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
    assert panelBoProvider != null;
    this.panelBoProvider = panelBoProvider;
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
  }

  public static MembersInjector<PanelServicePeopleScreen> create(Provider<OnDataSelectedListener> onDataSelectedListenerProvider, Provider<Service> mServiceProvider, Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider) {  
      return new PanelServicePeopleScreen_MembersInjector(onDataSelectedListenerProvider, mServiceProvider, panelBoProvider, mPanelIdProvider);
  }

  @Override
  public void injectMembers(PanelServicePeopleScreen instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited listener field is delegated to PanelSelectableTab's injector helper and is set
    // before this class's own fields.
    PanelSelectableTab_MembersInjector.injectOnDataSelectedListener(instance, onDataSelectedListenerProvider);
    // Each get() stores whatever its provider supplies at this moment; onItemClick reads panelBo
    // and mPanelId, so both must be injected before any click.
    instance.mService = mServiceProvider.get();
    instance.panelBo = panelBoProvider.get();
    instance.mPanelId = mPanelIdProvider.get();
  }

  /**
   * Single-field helpers; unlike injectMembers they do not check instance for null, so a null
   * instance fails with a NullPointerException on the field write.
   */
  public static void injectMService(PanelServicePeopleScreen instance, Provider<Service> mServiceProvider) {  
    instance.mService = mServiceProvider.get();
  }

  public static void injectPanelBo(PanelServicePeopleScreen instance, Provider<PanelBo> panelBoProvider) {  
    instance.panelBo = panelBoProvider.get();
  }

  public static void injectMPanelId(PanelServicePeopleScreen instance, Provider<String> mPanelIdProvider) {  
    instance.mPanelId = mPanelIdProvider.get();
  }
}
