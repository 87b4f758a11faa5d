/*
 * Fills the two injected fields of ServiceRatingsScreen from providers: the ServiceBo and the
 * Service bound under the name SCREEN_ARG_SERVICE. injectMembers sets both in one call, while each
 * static helper sets a single field on a given instance. Every assignment calls get() on its
 * provider at that moment.
 */
package com.quanenix.servicestore.modules.service.ui;

import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceRatingsScreen_MembersInjector implements MembersInjector<ServiceRatingsScreen> {
  private final Provider<ServiceBo> mServiceBoProvider;
  private final Provider<Service> mServiceDetailsProvider;

  public ServiceRatingsScreen_MembersInjector(Provider<ServiceBo> mServiceBoProvider,
      Provider<Service> mServiceDetailsProvider) {
    // These asserts run only when assertions are enabled; with them off, a null provider is stored
    // and fails later at get().
    assert mServiceBoProvider != null;
    this.mServiceBoProvider = mServiceBoProvider;
    assert mServiceDetailsProvider != null;
    this.mServiceDetailsProvider = mServiceDetailsProvider;
  }

  public static MembersInjector<ServiceRatingsScreen> create(
      Provider<ServiceBo> mServiceBoProvider, Provider<Service> mServiceDetailsProvider) {
    return new ServiceRatingsScreen_MembersInjector(mServiceBoProvider, mServiceDetailsProvider);
  }

  @Override
  public void injectMembers(ServiceRatingsScreen instance) {
    // A null screen is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mServiceBo = mServiceBoProvider.get();
    instance.mServiceDetails = mServiceDetailsProvider.get();
  }

  public static void injectMServiceBo(
      ServiceRatingsScreen instance, Provider<ServiceBo> mServiceBoProvider) {
    instance.mServiceBo = mServiceBoProvider.get();
  }

  public static void injectMServiceDetails(
      ServiceRatingsScreen instance, Provider<Service> mServiceDetailsProvider) {
    instance.mServiceDetails = mServiceDetailsProvider.get();
  }
}
