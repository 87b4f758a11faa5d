/*
 * Dagger factory that builds a new GcmNotificationBo with its no-argument constructor and then
 * runs the members injector on it, so injected fields are set before the object is returned.
 */
package com.quanenix.servicestore.core.push.bo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GcmNotificationBo_Factory implements Factory<GcmNotificationBo> {
  private final MembersInjector<GcmNotificationBo> gcmNotificationBoMembersInjector;

  public GcmNotificationBo_Factory(MembersInjector<GcmNotificationBo> gcmNotificationBoMembersInjector) {
    // Checked only when the JVM runs with assertions enabled.
    assert gcmNotificationBoMembersInjector != null;
    this.gcmNotificationBoMembersInjector = gcmNotificationBoMembersInjector;
  }

  @Override
  public GcmNotificationBo get() {
    // Each call returns a separate instance.
    return MembersInjectors.injectMembers(gcmNotificationBoMembersInjector, new GcmNotificationBo());
  }

  public static Factory<GcmNotificationBo> create(MembersInjector<GcmNotificationBo> gcmNotificationBoMembersInjector) {
    return new GcmNotificationBo_Factory(gcmNotificationBoMembersInjector);
  }
}
