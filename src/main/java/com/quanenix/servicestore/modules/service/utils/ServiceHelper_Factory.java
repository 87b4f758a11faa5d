/*
 * Dagger factory that supplies ServiceHelper. get() builds a new ServiceHelper on every call and
 * runs the members injector on it, so mServiceBo is filled before the instance is returned. create
 * wraps a members injector in a new factory.
 */
package com.quanenix.servicestore.modules.service.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ServiceHelper_Factory implements Factory<ServiceHelper> {
  private final MembersInjector<ServiceHelper> serviceHelperMembersInjector;

  public ServiceHelper_Factory(MembersInjector<ServiceHelper> serviceHelperMembersInjector) {
    assert serviceHelperMembersInjector != null;
    this.serviceHelperMembersInjector = serviceHelperMembersInjector;
  }

  @Override
  public ServiceHelper get() {
    return MembersInjectors.injectMembers(
        serviceHelperMembersInjector, new ServiceHelper());
  }

  public static Factory<ServiceHelper> create(
      MembersInjector<ServiceHelper> serviceHelperMembersInjector) {
    return new ServiceHelper_Factory(serviceHelperMembersInjector);
  }
}
