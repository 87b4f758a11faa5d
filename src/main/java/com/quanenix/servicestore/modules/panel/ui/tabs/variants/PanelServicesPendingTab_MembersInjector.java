/*
 * Sets the injected fields of a PanelServicesPendingTab from three providers. panelBo and the
 * panel id go through PanelPendingTab's static injector helpers. mService is declared on this
 * class, so it is assigned directly from its provider.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPendingTab_MembersInjector;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelServicesPendingTab_MembersInjector implements MembersInjector<PanelServicesPendingTab> {
  private final Provider<PanelBo> panelBoProvider;

  private final Provider<String> mPanelIdProvider;

  private final Provider<Service> mServiceProvider;

  public PanelServicesPendingTab_MembersInjector(Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider, Provider<Service> mServiceProvider) {  
    assert panelBoProvider != null;
    this.panelBoProvider = panelBoProvider;
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<PanelServicesPendingTab> create(Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider, Provider<Service> mServiceProvider) {
    return new PanelServicesPendingTab_MembersInjector(panelBoProvider, mPanelIdProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(PanelServicesPendingTab instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mService gets one get call per injection. The direct write works because the field is
    // package-private and the injector is in the same package.
    PanelPendingTab_MembersInjector.injectPanelBo(instance, panelBoProvider);    PanelPendingTab_MembersInjector.injectMPanelId(instance, mPanelIdProvider);    instance.mService = mServiceProvider.get();  }

  /**
   * Static helper that sets only mService, for callers that inject this field without the rest.
   */
  public static void injectMService(PanelServicesPendingTab instance, Provider<Service> mServiceProvider) {
    instance.mService = mServiceProvider.get();
  }

}
