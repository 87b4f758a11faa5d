/*
 * Supplies PasswordResetBo instances for Dagger: each get() builds a fresh object with the empty
 * constructor and then runs the members injector on it, so nothing is shared or cached between
 * calls.
 */
package com.quanenix.servicestore.modules.passwordreset.bo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PasswordResetBo_Factory implements Factory<PasswordResetBo> {
  private final MembersInjector<PasswordResetBo> passwordResetBoMembersInjector;

  public PasswordResetBo_Factory(MembersInjector<PasswordResetBo> passwordResetBoMembersInjector) {
    // This check runs only when the JVM has assertions enabled; otherwise a null injector is
    // accepted here.
    assert passwordResetBoMembersInjector != null;
    this.passwordResetBoMembersInjector = passwordResetBoMembersInjector;
  }

  @Override
  public PasswordResetBo get() {
    return MembersInjectors.injectMembers(
        passwordResetBoMembersInjector, new PasswordResetBo());
  }

  public static Factory<PasswordResetBo> create(
      MembersInjector<PasswordResetBo> passwordResetBoMembersInjector) {
    return new PasswordResetBo_Factory(passwordResetBoMembersInjector);
  }
}
