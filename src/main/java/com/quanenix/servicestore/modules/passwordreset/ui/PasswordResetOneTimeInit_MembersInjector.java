/*
 * Fills the two @Inject fields of PasswordResetOneTimeInit from providers supplied at
 * construction. The constructor, or create, stores the providers. injectMembers then takes one
 * value from each and assigns mPasswordResetHelper before mPasswordResetBo. The two static methods
 * set a single field from a provider passed in on each call, without using the stored ones.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;
import com.quanenix.servicestore.modules.passwordreset.utils.PasswordResetHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordResetOneTimeInit_MembersInjector implements MembersInjector<PasswordResetOneTimeInit> {
  private final Provider<PasswordResetHelper> mPasswordResetHelperProvider;

  private final Provider<PasswordResetBo> mPasswordResetBoProvider;

  public PasswordResetOneTimeInit_MembersInjector(Provider<PasswordResetHelper> mPasswordResetHelperProvider, Provider<PasswordResetBo> mPasswordResetBoProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and throws a NullPointerException later, when injectMembers calls get on it.
    assert mPasswordResetHelperProvider != null;
    this.mPasswordResetHelperProvider = mPasswordResetHelperProvider;
    assert mPasswordResetBoProvider != null;
    this.mPasswordResetBoProvider = mPasswordResetBoProvider;
  }

  public static MembersInjector<PasswordResetOneTimeInit> create(Provider<PasswordResetHelper> mPasswordResetHelperProvider, Provider<PasswordResetBo> mPasswordResetBoProvider) {  
      return new PasswordResetOneTimeInit_MembersInjector(mPasswordResetHelperProvider, mPasswordResetBoProvider);
  }

  @Override
  public void injectMembers(PasswordResetOneTimeInit instance) {  
    // A null instance is rejected with an explicit NullPointerException before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPasswordResetHelper = mPasswordResetHelperProvider.get();
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
  }

  /**
   * Unlike injectMembers, this setter and the one below do not check instance for null.
   */
  public static void injectMPasswordResetHelper(PasswordResetOneTimeInit instance, Provider<PasswordResetHelper> mPasswordResetHelperProvider) {  
    instance.mPasswordResetHelper = mPasswordResetHelperProvider.get();
  }

  public static void injectMPasswordResetBo(PasswordResetOneTimeInit instance, Provider<PasswordResetBo> mPasswordResetBoProvider) {  
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
  }
}
