/*
 * Fills NavigationFragment's four injected business-object fields from Dagger providers. The
 * constructor, or the create factory that wraps it, stores one provider per field. injectMembers
 * then asks each provider for a value and assigns it directly to the fragment's protected fields,
 * which is why those fields cannot be private. The static inject methods do the same for a single
 * field.
 */
package com.quanenix.servicestore.modules.navigation.ui;

import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.transaction.bo.TransactionBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<UserBo> mUserBoProvider;

  private final Provider<MessageBo> mMessageBoProvider;

  private final Provider<TransactionBo> mTransactionBoProvider;

  private final Provider<ConfigurationBo> mConfigurationBoProvider;

  public NavigationFragment_MembersInjector(
      Provider<UserBo> mUserBoProvider,
      Provider<MessageBo> mMessageBoProvider,
      Provider<TransactionBo> mTransactionBoProvider,
      Provider<ConfigurationBo> mConfigurationBoProvider) {
    // These asserts only check when the JVM runs with assertions enabled; otherwise a null
    // provider surfaces later as a NullPointerException in injectMembers.
    assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
    assert mMessageBoProvider != null;
    this.mMessageBoProvider = mMessageBoProvider;
    assert mTransactionBoProvider != null;
    this.mTransactionBoProvider = mTransactionBoProvider;
    assert mConfigurationBoProvider != null;
    this.mConfigurationBoProvider = mConfigurationBoProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<UserBo> mUserBoProvider,
      Provider<MessageBo> mMessageBoProvider,
      Provider<TransactionBo> mTransactionBoProvider,
      Provider<ConfigurationBo> mConfigurationBoProvider) {
    return new NavigationFragment_MembersInjector(
        mUserBoProvider, mMessageBoProvider, mTransactionBoProvider, mConfigurationBoProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    // A null fragment fails here with an explicit message rather than at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get() from every provider, so whether fragments share one instance
    // depends on the provider's scope.
    instance.mUserBo = mUserBoProvider.get();
    instance.mMessageBo = mMessageBoProvider.get();
    instance.mTransactionBo = mTransactionBoProvider.get();
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }

  /**
   * Sets only mUserBo, for callers that inject one field at a time; the other three static methods
   * follow the same pattern.
   */
  public static void injectMUserBo(
      NavigationFragment instance, Provider<UserBo> mUserBoProvider) {
    instance.mUserBo = mUserBoProvider.get();
  }

  public static void injectMMessageBo(
      NavigationFragment instance, Provider<MessageBo> mMessageBoProvider) {
    instance.mMessageBo = mMessageBoProvider.get();
  }

  public static void injectMTransactionBo(
      NavigationFragment instance, Provider<TransactionBo> mTransactionBoProvider) {
    instance.mTransactionBo = mTransactionBoProvider.get();
  }

  public static void injectMConfigurationBo(
      NavigationFragment instance, Provider<ConfigurationBo> mConfigurationBoProvider) {
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }
}
