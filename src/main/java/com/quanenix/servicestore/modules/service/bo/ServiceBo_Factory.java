/*
 * Dagger Factory for ServiceBo: each get() builds a new ServiceBo through its @Inject constructor
 * and then runs the members injector on it, so injected fields are filled before the instance is
 * returned.
 */
package com.quanenix.servicestore.modules.service.bo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ServiceBo_Factory implements Factory<ServiceBo> {
  private final MembersInjector<ServiceBo> serviceBoMembersInjector;

  public ServiceBo_Factory(MembersInjector<ServiceBo> serviceBoMembersInjector) {
    assert serviceBoMembersInjector != null;
    this.serviceBoMembersInjector = serviceBoMembersInjector;
  }

  @Override
  public ServiceBo get() {
    return MembersInjectors.injectMembers(serviceBoMembersInjector, new ServiceBo());
  }

  public static Factory<ServiceBo> create(MembersInjector<ServiceBo> serviceBoMembersInjector) {
    return new ServiceBo_Factory(serviceBoMembersInjector);
  }
}
