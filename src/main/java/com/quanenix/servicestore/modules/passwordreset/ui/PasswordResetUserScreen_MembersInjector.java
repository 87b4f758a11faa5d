/*
 * Fills the two injected fields of a PasswordResetUserScreen from providers. The constructor or
 * create stores one provider per field, and injectMembers asks each provider for a value on every
 * call, the business object first and the helper second. The two static methods set a single field
 * from a given provider, for callers that inject fields one at a time.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;
import com.quanenix.servicestore.modules.passwordreset.utils.PasswordResetHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordResetUserScreen_MembersInjector
    implements MembersInjector<PasswordResetUserScreen> {
  private final Provider<PasswordResetBo> mPasswordResetBoProvider;

  private final Provider<PasswordResetHelper> mPasswordResetHelperProvider;

  public PasswordResetUserScreen_MembersInjector(
      Provider<PasswordResetBo> mPasswordResetBoProvider,
      Provider<PasswordResetHelper> mPasswordResetHelperProvider) {
    // These asserts reject a null provider only when the JVM runs with assertions enabled;
    // otherwise a null provider shows up later as a NullPointerException inside injectMembers.
    assert mPasswordResetBoProvider != null;
    this.mPasswordResetBoProvider = mPasswordResetBoProvider;
    assert mPasswordResetHelperProvider != null;
    this.mPasswordResetHelperProvider = mPasswordResetHelperProvider;
  }

  public static MembersInjector<PasswordResetUserScreen> create(
      Provider<PasswordResetBo> mPasswordResetBoProvider,
      Provider<PasswordResetHelper> mPasswordResetHelperProvider) {
    return new PasswordResetUserScreen_MembersInjector(
        mPasswordResetBoProvider, mPasswordResetHelperProvider);
  }

  @Override
  public void injectMembers(PasswordResetUserScreen instance) {
    // A null screen fails at once with this message, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
    instance.mPasswordResetHelper = mPasswordResetHelperProvider.get();
  }

  public static void injectMPasswordResetBo(
      PasswordResetUserScreen instance, Provider<PasswordResetBo> mPasswordResetBoProvider) {
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
  }

  public static void injectMPasswordResetHelper(
      PasswordResetUserScreen instance,
      Provider<PasswordResetHelper> mPasswordResetHelperProvider) {
    instance.mPasswordResetHelper = mPasswordResetHelperProvider.get();
  }
}
