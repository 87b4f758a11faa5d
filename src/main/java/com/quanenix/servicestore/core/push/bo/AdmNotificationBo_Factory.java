/*
 * Dagger factory that builds a new AdmNotificationBo with its no-argument constructor and then
 * runs the members injector on it, so injected fields are set before the object is returned.
 */
package com.quanenix.servicestore.core.push.bo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AdmNotificationBo_Factory implements Factory<AdmNotificationBo> {
  private final MembersInjector<AdmNotificationBo> admNotificationBoMembersInjector;

  public AdmNotificationBo_Factory(MembersInjector<AdmNotificationBo> admNotificationBoMembersInjector) {
    // Checked only when the JVM runs with assertions enabled.
    assert admNotificationBoMembersInjector != null;
    this.admNotificationBoMembersInjector = admNotificationBoMembersInjector;
  }

  @Override
  public AdmNotificationBo get() {
    // Each call returns a separate instance.
    return MembersInjectors.injectMembers(admNotificationBoMembersInjector, new AdmNotificationBo());
  }

  public static Factory<AdmNotificationBo> create(MembersInjector<AdmNotificationBo> admNotificationBoMembersInjector) {
    return new AdmNotificationBo_Factory(admNotificationBoMembersInjector);
  }
}
