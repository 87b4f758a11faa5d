/*
 * Dagger members injector for DelegationSearchAdapter. Its only job is to set the mUserBo field
 * from a Provider, either through injectMembers on an instance or through the static injectMUserBo
 * helper.
 */
package com.quanenix.servicestore.modules.settings.ui;

import com.quanenix.servicestore.modules.loading.bo.UserBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelegationSearchAdapter_MembersInjector implements MembersInjector<DelegationSearchAdapter> {
  private final Provider<UserBo> mUserBoProvider;

  public DelegationSearchAdapter_MembersInjector(Provider<UserBo> mUserBoProvider) {  
    // This check only runs when JVM assertions are enabled.
    assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
  }

  public static MembersInjector<DelegationSearchAdapter> create(Provider<UserBo> mUserBoProvider) {  
      return new DelegationSearchAdapter_MembersInjector(mUserBoProvider);
  }

  @Override
  public void injectMembers(DelegationSearchAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() is made on each injection, so whether instances share a UserBo depends on the
    // provider's scope.
    instance.mUserBo = mUserBoProvider.get();
  }

  public static void injectMUserBo(DelegationSearchAdapter instance, Provider<UserBo> mUserBoProvider) {
    instance.mUserBo = mUserBoProvider.get();
  }
}
