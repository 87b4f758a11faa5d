/*
 * Fills the mPasswordResetBo field of PasswordResetFinalScreen from a Provider. The constructor
 * checks the Provider with an assert, which only runs when assertions are enabled. get() is called
 * on every injection, so each screen gets whatever the Provider returns at that moment.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordResetFinalScreen_MembersInjector implements
  MembersInjector<PasswordResetFinalScreen> {
  private final Provider<PasswordResetBo> mPasswordResetBoProvider;

  public PasswordResetFinalScreen_MembersInjector(
      Provider<PasswordResetBo> mPasswordResetBoProvider) {  
    assert mPasswordResetBoProvider != null;
    this.mPasswordResetBoProvider = mPasswordResetBoProvider;
  }

  public static MembersInjector<PasswordResetFinalScreen> create(
      Provider<PasswordResetBo> mPasswordResetBoProvider) {  
      return new PasswordResetFinalScreen_MembersInjector(mPasswordResetBoProvider);
  }

  @Override
  public void injectMembers(PasswordResetFinalScreen instance) {  
    // A null screen fails at once with a clear message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
  }

  /**
   * Static form that injects into a single instance without a MembersInjector object. It does no
   * null check of its own.
   */
  public static void injectMPasswordResetBo(
      PasswordResetFinalScreen instance, Provider<PasswordResetBo> mPasswordResetBoProvider) {
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
  }
}
