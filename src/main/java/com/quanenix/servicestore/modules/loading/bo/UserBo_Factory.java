/*
 * Dagger factory for UserBo. Each get() creates a new instance with the no-argument constructor
 * and runs the members injector on it, which fills the injected ConfigurationBo and notification
 * fields before the instance is returned.
 */
package com.quanenix.servicestore.modules.loading.bo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserBo_Factory implements Factory<UserBo> {
  private final MembersInjector<UserBo> userBoMembersInjector;

  public UserBo_Factory(MembersInjector<UserBo> userBoMembersInjector) {
    assert userBoMembersInjector != null;
    this.userBoMembersInjector = userBoMembersInjector;
  }

  @Override
  public UserBo get() {
    return MembersInjectors.injectMembers(userBoMembersInjector, new UserBo());
  }

  public static Factory<UserBo> create(MembersInjector<UserBo> userBoMembersInjector) {
    return new UserBo_Factory(userBoMembersInjector);
  }
}
