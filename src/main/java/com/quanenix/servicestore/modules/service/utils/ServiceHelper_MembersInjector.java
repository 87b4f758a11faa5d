/*
 * Fills ServiceHelper's injected mServiceBo field from a Provider. injectMembers is the path the
 * factory uses, and it rejects a null instance. injectMServiceBo does the same assignment for a
 * given provider without that null check. Each injection asks the provider again, so whether
 * helpers share one ServiceBo depends on the provider's binding.
 */
package com.quanenix.servicestore.modules.service.utils;

import com.quanenix.servicestore.modules.service.bo.ServiceBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceHelper_MembersInjector implements MembersInjector<ServiceHelper> {
  private final Provider<ServiceBo> mServiceBoProvider;

  public ServiceHelper_MembersInjector(Provider<ServiceBo> mServiceBoProvider) {
    assert mServiceBoProvider != null;
    this.mServiceBoProvider = mServiceBoProvider;
  }

  public static MembersInjector<ServiceHelper> create(Provider<ServiceBo> mServiceBoProvider) {
    return new ServiceHelper_MembersInjector(mServiceBoProvider);
  }

  @Override
  public void injectMembers(ServiceHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mServiceBo = mServiceBoProvider.get();
  }

  public static void injectMServiceBo(ServiceHelper instance, Provider<ServiceBo> mServiceBoProvider) {
    instance.mServiceBo = mServiceBoProvider.get();
  }
}
