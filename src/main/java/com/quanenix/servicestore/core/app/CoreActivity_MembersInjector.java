/*
 * Fills the two business-object fields of a CoreActivity from providers. The constructor, or the
 * create factory, stores both providers, and each injectMembers call takes one value from each
 * provider. The static inject methods set one field each, for callers that hold an instance and a
 * single provider.
 */
package com.quanenix.servicestore.core.app;

import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.bo.UserBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreActivity_MembersInjector implements MembersInjector<CoreActivity> {
  private final Provider<UserBo> mUserBoProvider;

  private final Provider<ConfigurationBo> mConfigurationBoProvider;

  public CoreActivity_MembersInjector(
      Provider<UserBo> mUserBoProvider, Provider<ConfigurationBo> mConfigurationBoProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
    assert mConfigurationBoProvider != null;
    this.mConfigurationBoProvider = mConfigurationBoProvider;
  }

  public static MembersInjector<CoreActivity> create(
      Provider<UserBo> mUserBoProvider, Provider<ConfigurationBo> mConfigurationBoProvider) {
    return new CoreActivity_MembersInjector(mUserBoProvider, mConfigurationBoProvider);
  }

  @Override
  public void injectMembers(CoreActivity instance) {
    // A null instance is rejected up front with a clear message, rather than failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserBo = mUserBoProvider.get();
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }

  public static void injectMUserBo(
      CoreActivity instance, Provider<UserBo> mUserBoProvider) {
    instance.mUserBo = mUserBoProvider.get();
  }

  public static void injectMConfigurationBo(
      CoreActivity instance, Provider<ConfigurationBo> mConfigurationBoProvider) {
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }
}
