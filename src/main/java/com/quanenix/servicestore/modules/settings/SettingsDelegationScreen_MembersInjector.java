/*
 * Fills the two injected fields of SettingsDelegationScreen, mSource and mUserBo, from the
 * providers it was built with. injectMembers sets both on a non-null screen, and each static
 * method sets one field from a given provider.
 */
package com.quanenix.servicestore.modules.settings;

import com.quanenix.servicestore.modules.loading.bean.Delegation;
import com.quanenix.servicestore.modules.loading.bo.UserBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDelegationScreen_MembersInjector implements MembersInjector<SettingsDelegationScreen> {
  private final Provider<Delegation> mSourceProvider;
  private final Provider<UserBo> mUserBoProvider;
  /**
   * These asserts reject null providers only when Java assertions are enabled.
   */
  public SettingsDelegationScreen_MembersInjector(
      Provider<Delegation> mSourceProvider, 
      Provider<UserBo> mUserBoProvider) {  
    assert mSourceProvider != null;
    this.mSourceProvider = mSourceProvider;
    assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
  }

  public static MembersInjector<SettingsDelegationScreen> create(
      Provider<Delegation> mSourceProvider, 
      Provider<UserBo> mUserBoProvider) {  
      return new SettingsDelegationScreen_MembersInjector(
      mSourceProvider, 
      mUserBoProvider);
  }

  @Override
  public void injectMembers(SettingsDelegationScreen instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each field takes a fresh get() from its provider; whether that returns a shared instance
    // depends on the provider.
    instance.mSource = mSourceProvider.get();
    instance.mUserBo = mUserBoProvider.get();
  }

  public static void injectMSource(
      SettingsDelegationScreen instance, Provider<Delegation> mSourceProvider) {
    instance.mSource = mSourceProvider.get();
  }

  public static void injectMUserBo(
      SettingsDelegationScreen instance, Provider<UserBo> mUserBoProvider) {
    instance.mUserBo = mUserBoProvider.get();
  }
}
