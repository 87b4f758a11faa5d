/*
 * Fills a ServicesTab's three injected fields, a String argument, a ServiceBo and a ServiceHelper,
 * each from its own Provider. create builds an injector that holds the three providers. Each call
 * to injectMembers then asks every provider for a value and writes it straight into the tab's
 * fields. The static inject methods set a single field from a provider passed in by the caller.
 */
package com.quanenix.servicestore.modules.service.ui;

import com.quanenix.servicestore.modules.service.bo.ServiceBo;
import com.quanenix.servicestore.modules.service.utils.ServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicesTab_MembersInjector implements MembersInjector<ServicesTab> {
  private final Provider<String> mArgumentProvider;

  private final Provider<ServiceBo> mServiceBoProvider;

  private final Provider<ServiceHelper> mServiceHelperProvider;

  public ServicesTab_MembersInjector(
      Provider<String> mArgumentProvider,
      Provider<ServiceBo> mServiceBoProvider,
      Provider<ServiceHelper> mServiceHelperProvider) {
    // These asserts check for null providers only when Java assertions are enabled. Otherwise a
    // null provider goes unnoticed until injectMembers calls get on it and fails with a
    // NullPointerException.
    assert mArgumentProvider != null;
    this.mArgumentProvider = mArgumentProvider;
    assert mServiceBoProvider != null;
    this.mServiceBoProvider = mServiceBoProvider;
    assert mServiceHelperProvider != null;
    this.mServiceHelperProvider = mServiceHelperProvider;
  }

  public static MembersInjector<ServicesTab> create(
      Provider<String> mArgumentProvider,
      Provider<ServiceBo> mServiceBoProvider,
      Provider<ServiceHelper> mServiceHelperProvider) {
    return new ServicesTab_MembersInjector(
        mArgumentProvider, mServiceBoProvider, mServiceHelperProvider);
  }

  @Override
  public void injectMembers(ServicesTab instance) {
    // A null tab is rejected up front with a message that names the cause, instead of failing at
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    (instance.mArgument) = mArgumentProvider.get();
    (instance.mServiceBo) = mServiceBoProvider.get();
    (instance.mServiceHelper) = mServiceHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do no null check on the tab.
   */
  public static void injectMServiceBo(
      ServicesTab instance, Provider<ServiceBo> mServiceBoProvider) {
    instance.mServiceBo = mServiceBoProvider.get();
  }

  public static void injectMServiceHelper(
      ServicesTab instance, Provider<ServiceHelper> mServiceHelperProvider) {
    instance.mServiceHelper = mServiceHelperProvider.get();
  }
}
