/*
 * Fills the three injected fields of LoginScreen from providers: the ConfigurationBo, the named
 * login params and the named from-loading flag. injectMembers calls each provider once and assigns
 * the result directly to the field. Because of this, those fields cannot be private. The static
 * inject methods set one field each, from the provider that is passed in.
 */
package com.quanenix.servicestore.modules.loading.ui.screen;

import com.quanenix.servicestore.modules.loading.bean.LoadingParams;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginScreen_MembersInjector implements MembersInjector<LoginScreen> {
  private final Provider<ConfigurationBo> mConfigurationBoProvider;
  private final Provider<LoadingParams> mLoadingParamsProvider;
  private final Provider<Boolean> mFromLoadingProvider;

  public LoginScreen_MembersInjector(Provider<ConfigurationBo> mConfigurationBoProvider,
      Provider<LoadingParams> mLoadingParamsProvider, Provider<Boolean> mFromLoadingProvider) {  
    // The assert checks run only when the runtime enables assertions. Otherwise a null provider is
    // stored and causes a NullPointerException at the first injection.
    assert mConfigurationBoProvider != null;
    this.mConfigurationBoProvider = mConfigurationBoProvider;
    assert mLoadingParamsProvider != null;
    this.mLoadingParamsProvider = mLoadingParamsProvider;
    assert mFromLoadingProvider != null;
    this.mFromLoadingProvider = mFromLoadingProvider;
  }

  public static MembersInjector<LoginScreen> create(
      Provider<ConfigurationBo> mConfigurationBoProvider,
      Provider<LoadingParams> mLoadingParamsProvider, Provider<Boolean> mFromLoadingProvider) {  
      return new LoginScreen_MembersInjector(mConfigurationBoProvider, mLoadingParamsProvider, mFromLoadingProvider);
  }

  @Override
  public void injectMembers(LoginScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mConfigurationBo = mConfigurationBoProvider.get();
    instance.mLoadingParams = mLoadingParamsProvider.get();
    // The Boolean from the provider is unboxed into the primitive field, so a provider that
    // returns null throws a NullPointerException here.
    instance.mFromLoading = mFromLoadingProvider.get();
  }

  public static void injectMConfigurationBo(LoginScreen instance, Provider<ConfigurationBo> mConfigurationBoProvider) {
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }

  public static void injectMLoadingParams(LoginScreen instance, Provider<LoadingParams> mLoadingParamsProvider) {
    instance.mLoadingParams = mLoadingParamsProvider.get();
  }

  public static void injectMFromLoading(LoginScreen instance, Provider<Boolean> mFromLoadingProvider) {
    instance.mFromLoading = mFromLoadingProvider.get();
  }
}
