/*
 * Sets a PanelServiceExtendedTab's service field from a provider, either through the
 * MembersInjector interface or through the static helper that takes the provider directly.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelServiceExtendedTab_MembersInjector
    implements MembersInjector<PanelServiceExtendedTab> {
  private final Provider<Service> mServiceProvider;

  public PanelServiceExtendedTab_MembersInjector(Provider<Service> mServiceProvider) {
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<PanelServiceExtendedTab> create(
      Provider<Service> mServiceProvider) {
    return new PanelServiceExtendedTab_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(PanelServiceExtendedTab instance) {
    // Fails fast on a null target before the provider is asked for a Service.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mService = mServiceProvider.get();
  }

  public static void injectMService(
      PanelServiceExtendedTab instance, Provider<Service> mServiceProvider) {
    // Unlike injectMembers, there is no explicit check here, so a null instance fails with a
    // NullPointerException on the field write.
    instance.mService = mServiceProvider.get();
  }
}
