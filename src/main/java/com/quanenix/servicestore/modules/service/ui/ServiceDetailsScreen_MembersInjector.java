/*
 * Fills ServiceDetailsScreen's three injected fields, mServiceBo, mServiceDetails and
 * mServiceHelper, from their providers. injectMembers sets all three in that order, while the
 * static inject methods set one field each for callers that need just one. Every call asks the
 * provider again, so whether the same object comes back depends on how that provider is scoped.
 */
package com.quanenix.servicestore.modules.service.ui;

import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;
import com.quanenix.servicestore.modules.service.utils.ServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceDetailsScreen_MembersInjector implements MembersInjector<ServiceDetailsScreen> {
  private final Provider<ServiceBo> mServiceBoProvider;
  private final Provider<Service> mServiceDetailsProvider;
  private final Provider<ServiceHelper> mServiceHelperProvider;

  public ServiceDetailsScreen_MembersInjector(
      Provider<ServiceBo> mServiceBoProvider,
      Provider<Service> mServiceDetailsProvider,
      Provider<ServiceHelper> mServiceHelperProvider) {
    // Each provider is stored as given; the asserts reject nulls only when assertions are enabled.
    assert mServiceBoProvider != null;
    this.mServiceBoProvider = mServiceBoProvider;
    assert mServiceDetailsProvider != null;
    this.mServiceDetailsProvider = mServiceDetailsProvider;
    assert mServiceHelperProvider != null;
    this.mServiceHelperProvider = mServiceHelperProvider;
  }

  public static MembersInjector<ServiceDetailsScreen> create(
      Provider<ServiceBo> mServiceBoProvider,
      Provider<Service> mServiceDetailsProvider,
      Provider<ServiceHelper> mServiceHelperProvider) {
    return new ServiceDetailsScreen_MembersInjector(
        mServiceBoProvider, mServiceDetailsProvider, mServiceHelperProvider);
  }

  @Override
  public void injectMembers(ServiceDetailsScreen instance) {
    // Checks the screen before any provider is queried, so a null screen leaves all providers
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, the fields after it stay unset.
    instance.mServiceBo = mServiceBoProvider.get();
    instance.mServiceDetails = mServiceDetailsProvider.get();
    instance.mServiceHelper = mServiceHelperProvider.get();
  }

  public static void injectMServiceBo(
      ServiceDetailsScreen instance, Provider<ServiceBo> mServiceBoProvider) {
    instance.mServiceBo = mServiceBoProvider.get();
  }

  public static void injectMServiceDetails(
      ServiceDetailsScreen instance, Provider<Service> mServiceDetailsProvider) {
    instance.mServiceDetails = mServiceDetailsProvider.get();
  }

  public static void injectMServiceHelper(
      ServiceDetailsScreen instance, Provider<ServiceHelper> mServiceHelperProvider) {
    instance.mServiceHelper = mServiceHelperProvider.get();
  }
}
