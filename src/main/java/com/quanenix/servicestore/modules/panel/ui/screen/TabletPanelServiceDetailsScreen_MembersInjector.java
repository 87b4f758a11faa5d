/*
 * Supplies a TabletPanelServiceDetailsScreen with its four injected fields via Dagger's
 * MembersInjector. Providers for the panel business object, helper, Service and panel id are kept
 * from construction, either directly or through create. injectMembers then pulls one value from
 * each provider and assigns it to the matching field on the given screen, in that order.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabletPanelServiceDetailsScreen_MembersInjector
    implements MembersInjector<TabletPanelServiceDetailsScreen> {
  private final Provider<PanelBo> mPanelBoProvider;

  private final Provider<PanelHelper> mPanelHelperProvider;

  private final Provider<Service> mServiceProvider;

  private final Provider<String> mPanelIdProvider;

  public TabletPanelServiceDetailsScreen_MembersInjector(
      Provider<PanelBo> mPanelBoProvider,
      Provider<PanelHelper> mPanelHelperProvider,
      Provider<Service> mServiceProvider,
      Provider<String> mPanelIdProvider) {
    // The asserts take effect only with assertions enabled; without them a null provider is
    // accepted here and fails only when injectMembers calls get on it.
    assert mPanelBoProvider != null;
    this.mPanelBoProvider = mPanelBoProvider;
    assert mPanelHelperProvider != null;
    this.mPanelHelperProvider = mPanelHelperProvider;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
  }

  public static MembersInjector<TabletPanelServiceDetailsScreen> create(
      Provider<PanelBo> mPanelBoProvider,
      Provider<PanelHelper> mPanelHelperProvider,
      Provider<Service> mServiceProvider,
      Provider<String> mPanelIdProvider) {
    return new TabletPanelServiceDetailsScreen_MembersInjector(
        mPanelBoProvider, mPanelHelperProvider, mServiceProvider, mPanelIdProvider);
  }

  @Override
  public void injectMembers(TabletPanelServiceDetailsScreen instance) {
    // Rejecting a null screen first means no provider's get is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPanelBo = mPanelBoProvider.get();
    instance.mPanelHelper = mPanelHelperProvider.get();
    instance.mService = mServiceProvider.get();
    instance.mPanelId = mPanelIdProvider.get();
  }
}
