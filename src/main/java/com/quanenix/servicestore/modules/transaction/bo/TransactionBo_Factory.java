/*
 * Creates TransactionBo instances for Dagger: get builds a new TransactionBo and runs the supplied
 * members injector on it before returning it, so each call yields a separate, injected instance.
 */
package com.quanenix.servicestore.modules.transaction.bo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TransactionBo_Factory implements Factory<TransactionBo> {
  private final MembersInjector<TransactionBo> transactionBoMembersInjector;

  public TransactionBo_Factory(MembersInjector<TransactionBo> transactionBoMembersInjector) {
    // This check only runs when assertions are enabled.
    assert transactionBoMembersInjector != null;
    this.transactionBoMembersInjector = transactionBoMembersInjector;
  }

  @Override
  public TransactionBo get() {
    return MembersInjectors.injectMembers(transactionBoMembersInjector, new TransactionBo());
  }

  public static Factory<TransactionBo> create(
      MembersInjector<TransactionBo> transactionBoMembersInjector) {
    return new TransactionBo_Factory(transactionBoMembersInjector);
  }
}
