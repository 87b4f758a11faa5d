/*
 * Fills TransactionsTab's two injectable fields: the list argument, set through
 * TypedListTab_MembersInjector, and the TransactionBo, assigned directly. The providers are held
 * from construction, and each injectMembers call asks them for values again, argument first.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

import com.quanenix.servicestore.modules.service.ui.TypedListTab_MembersInjector;
import com.quanenix.servicestore.modules.transaction.bo.TransactionBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsTab_MembersInjector implements MembersInjector<TransactionsTab> {
  private final Provider<String> mArgumentProvider;

  private final Provider<TransactionBo> mTransactionBoProvider;

  public TransactionsTab_MembersInjector(
      Provider<String> mArgumentProvider, Provider<TransactionBo> mTransactionBoProvider) {
    // These asserts only run when assertions are enabled. With them off, a null provider slips
    // through and fails later, when get is called on it.
    assert mArgumentProvider != null;
    this.mArgumentProvider = mArgumentProvider;
    assert mTransactionBoProvider != null;
    this.mTransactionBoProvider = mTransactionBoProvider;
  }

  public static MembersInjector<TransactionsTab> create(
      Provider<String> mArgumentProvider, Provider<TransactionBo> mTransactionBoProvider) {
    return new TransactionsTab_MembersInjector(mArgumentProvider, mTransactionBoProvider);
  }

  @Override
  public void injectMembers(TransactionsTab instance) {
    // Fails with an explicit message before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The argument is written through the parent tab's injector instead of being assigned here.
    TypedListTab_MembersInjector.injectMArgument(instance, mArgumentProvider);
    instance.mTransactionBo = mTransactionBoProvider.get();
  }

  public static void injectMTransactionBo(
      TransactionsTab instance, Provider<TransactionBo> mTransactionBoProvider) {
    // Sets only mTransactionBo, with a fresh value from the provider.
    instance.mTransactionBo = mTransactionBoProvider.get();
  }
}
