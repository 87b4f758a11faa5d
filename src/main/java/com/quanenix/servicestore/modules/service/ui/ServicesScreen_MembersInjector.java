/*
 * Sets ServicesScreen's injected ServiceBo from a provider, either through injectMembers, which
 * first rejects a null screen with a NullPointerException, or through the static injectMServiceBo
 * helper for one instance. The provider's get() is called on each injection.
 */
package com.quanenix.servicestore.modules.service.ui;

import com.quanenix.servicestore.modules.service.bo.ServiceBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicesScreen_MembersInjector implements MembersInjector<ServicesScreen> {
  private final Provider<ServiceBo> mServiceBoProvider;

  public ServicesScreen_MembersInjector(Provider<ServiceBo> mServiceBoProvider) {
    // This null check runs only when assertions are enabled.
    assert mServiceBoProvider != null;
    this.mServiceBoProvider = mServiceBoProvider;
  }

  public static MembersInjector<ServicesScreen> create(Provider<ServiceBo> mServiceBoProvider) {
    return new ServicesScreen_MembersInjector(mServiceBoProvider);
  }

  @Override
  public void injectMembers(ServicesScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mServiceBo = mServiceBoProvider.get();
  }

  public static void injectMServiceBo(
      ServicesScreen instance, Provider<ServiceBo> mServiceBoProvider) {
    instance.mServiceBo = mServiceBoProvider.get();
  }
}
