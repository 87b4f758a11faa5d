/*
 * Dagger member injector for the instances screen. injectMembers rejects a null screen, then sets
 * the service argument and the service helper, requesting a value from each provider on every
 * call. The two static methods each set a single field, with no null check on the instance.
 */
package com.quanenix.servicestore.modules.service.ui;

import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.utils.ServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceInstancesScreen_MembersInjector implements MembersInjector<ServiceInstancesScreen> {
  private final Provider<Service> mServiceDetailsProvider;

  private final Provider<ServiceHelper> mServiceHelperProvider;

  public ServiceInstancesScreen_MembersInjector(
      Provider<Service> mServiceDetailsProvider, Provider<ServiceHelper> mServiceHelperProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is kept
    // and causes a NullPointerException when injection calls get().
    assert mServiceDetailsProvider != null;
    this.mServiceDetailsProvider = mServiceDetailsProvider;
    assert mServiceHelperProvider != null;
    this.mServiceHelperProvider = mServiceHelperProvider;
  }

  public static MembersInjector<ServiceInstancesScreen> create(
      Provider<Service> mServiceDetailsProvider, Provider<ServiceHelper> mServiceHelperProvider) {
    return new ServiceInstancesScreen_MembersInjector(mServiceDetailsProvider, mServiceHelperProvider);
  }

  @Override
  public void injectMembers(ServiceInstancesScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two fields are independent, so the order of these assignments does not matter.
    instance.mServiceDetails = mServiceDetailsProvider.get();
    instance.mServiceHelper = mServiceHelperProvider.get();
  }

  public static void injectMServiceDetails(
      ServiceInstancesScreen instance, Provider<Service> mServiceDetailsProvider) {
    instance.mServiceDetails = mServiceDetailsProvider.get();
  }

  public static void injectMServiceHelper(
      ServiceInstancesScreen instance, Provider<ServiceHelper> mServiceHelperProvider) {
    instance.mServiceHelper = mServiceHelperProvider.get();
  }
}
