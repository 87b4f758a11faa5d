/*
 * Fills the two business-object fields of a UserBo from Dagger providers. injectMembers checks the
 * target, then asks each provider for a value at call time and assigns both fields, while the two
 * static helpers assign one field each from a provider the caller passes in.
 */
package com.quanenix.servicestore.modules.loading.bo;

import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBo_MembersInjector implements MembersInjector<UserBo> {
  private final Provider<AbsNotificationBo> mNotificationBoProvider;
  private final Provider<ConfigurationBo> mConfigurationBoProvider;

  public UserBo_MembersInjector(
      Provider<AbsNotificationBo> mNotificationBoProvider,
      Provider<ConfigurationBo> mConfigurationBoProvider) {
    assert mNotificationBoProvider != null;
    this.mNotificationBoProvider = mNotificationBoProvider;
    assert mConfigurationBoProvider != null;
    this.mConfigurationBoProvider = mConfigurationBoProvider;
  }

  public static MembersInjector<UserBo> create(
      Provider<AbsNotificationBo> mNotificationBoProvider,
      Provider<ConfigurationBo> mConfigurationBoProvider) {
    return new UserBo_MembersInjector(mNotificationBoProvider, mConfigurationBoProvider);
  }

  @Override
  public void injectMembers(UserBo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider, so whether UserBo instances share one object
    // depends on the provider's binding.
    instance.mNotificationBo = mNotificationBoProvider.get();
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }

  /**
   * These static helpers skip the null check on instance, so a null target fails with a plain
   * NullPointerException on the field write.
   */
  public static void injectMNotificationBo(UserBo instance,
      Provider<AbsNotificationBo> mNotificationBoProvider) {
    instance.mNotificationBo = mNotificationBoProvider.get();
  }

  public static void injectMConfigurationBo(UserBo instance,
      Provider<ConfigurationBo> mConfigurationBoProvider) {
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }
}
