/*
 * Injects the four LoadingScreen fields from Dagger Providers: the two business objects and the
 * two named screen arguments, which are the loading parameters and the auto-load switch.
 * injectMembers fills all four in declaration order with one get() each. The static inject methods
 * each set a single field from a given provider, without a null check on the instance.
 */
package com.quanenix.servicestore.modules.loading.ui.screen;

import com.quanenix.servicestore.modules.loading.bean.LoadingParams;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.bo.UserBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingScreen_MembersInjector implements MembersInjector<LoadingScreen> {
  private final Provider<ConfigurationBo> mConfigurationBoProvider;

  private final Provider<UserBo> mUserBoProvider;

  private final Provider<LoadingParams> mLoadingParamsProvider;

  /**
   * Supplies the named auto-load flag boxed. The target field is a primitive, so a null from this
   * provider would throw a NullPointerException on unboxing.
   */
  private final Provider<Boolean> mAutoLoadProvider;

  public LoadingScreen_MembersInjector(
      Provider<ConfigurationBo> mConfigurationBoProvider,
      Provider<UserBo> mUserBoProvider,
      Provider<LoadingParams> mLoadingParamsProvider,
      Provider<Boolean> mAutoLoadProvider) {
    // These checks run only with Java assertions enabled; without them a null provider fails only
    // when injection calls get() on it.
    assert mConfigurationBoProvider != null;
    this.mConfigurationBoProvider = mConfigurationBoProvider;
    assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
    assert mLoadingParamsProvider != null;
    this.mLoadingParamsProvider = mLoadingParamsProvider;
    assert mAutoLoadProvider != null;
    this.mAutoLoadProvider = mAutoLoadProvider;
  }

  public static MembersInjector<LoadingScreen> create(
      Provider<ConfigurationBo> mConfigurationBoProvider,
      Provider<UserBo> mUserBoProvider,
      Provider<LoadingParams> mLoadingParamsProvider,
      Provider<Boolean> mAutoLoadProvider) {
    return new LoadingScreen_MembersInjector(
        mConfigurationBoProvider, mUserBoProvider, mLoadingParamsProvider, mAutoLoadProvider);
  }

  @Override
  public void injectMembers(LoadingScreen instance) {
    // A null target fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mConfigurationBo = mConfigurationBoProvider.get();
    instance.mUserBo = mUserBoProvider.get();
    instance.mLoadingParams = mLoadingParamsProvider.get();
    instance.mAutoLoad = mAutoLoadProvider.get();
  }

  public static void injectMConfigurationBo(
      LoadingScreen instance, Provider<ConfigurationBo> mConfigurationBoProvider) {
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }

  public static void injectMUserBo(LoadingScreen instance, Provider<UserBo> mUserBoProvider) {
    instance.mUserBo = mUserBoProvider.get();
  }

  public static void injectMLoadingParams(
      LoadingScreen instance, Provider<LoadingParams> mLoadingParamsProvider) {
    instance.mLoadingParams = mLoadingParamsProvider.get();
  }

  public static void injectMAutoLoad(LoadingScreen instance, Provider<Boolean> mAutoLoadProvider) {
    instance.mAutoLoad = mAutoLoadProvider.get();
  }
}
