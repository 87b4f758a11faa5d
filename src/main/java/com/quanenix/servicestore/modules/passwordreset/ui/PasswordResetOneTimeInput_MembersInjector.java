/*
 * Fills the two @Inject fields of PasswordResetOneTimeInput, taking the values from providers
 * stored when the object is built. injectMembers assigns mPasswordResetBo first and
 * mPasswordResetHelper second, one get call each. The static inject methods set one field at a
 * time from a provider passed in with the instance.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;
import com.quanenix.servicestore.modules.passwordreset.utils.PasswordResetHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordResetOneTimeInput_MembersInjector implements MembersInjector<PasswordResetOneTimeInput> {
  private final Provider<PasswordResetBo> mPasswordResetBoProvider;

  private final Provider<PasswordResetHelper> mPasswordResetHelperProvider;

  public PasswordResetOneTimeInput_MembersInjector(Provider<PasswordResetBo> mPasswordResetBoProvider, Provider<PasswordResetHelper> mPasswordResetHelperProvider) {  
    // Active only when Java assertions are enabled; without them a null provider is accepted here
    // and throws a NullPointerException on the first get.
    assert mPasswordResetBoProvider != null;
    this.mPasswordResetBoProvider = mPasswordResetBoProvider;
    assert mPasswordResetHelperProvider != null;
    this.mPasswordResetHelperProvider = mPasswordResetHelperProvider;
  }

  public static MembersInjector<PasswordResetOneTimeInput> create(Provider<PasswordResetBo> mPasswordResetBoProvider, Provider<PasswordResetHelper> mPasswordResetHelperProvider) {  
      return new PasswordResetOneTimeInput_MembersInjector(mPasswordResetBoProvider, mPasswordResetHelperProvider);
  }

  @Override
  public void injectMembers(PasswordResetOneTimeInput instance) {  
    // A null target gets an explicit NullPointerException before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
    instance.mPasswordResetHelper = mPasswordResetHelperProvider.get();
  }

  /**
   * Neither static setter checks instance for null; a null instance throws when the field is
   * assigned.
   */
  public static void injectMPasswordResetBo(PasswordResetOneTimeInput instance, Provider<PasswordResetBo> mPasswordResetBoProvider) {  
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
  }

  public static void injectMPasswordResetHelper(PasswordResetOneTimeInput instance, Provider<PasswordResetHelper> mPasswordResetHelperProvider) {  
    instance.mPasswordResetHelper = mPasswordResetHelperProvider.get();
  }
}
