/*
 * Fills the two injected fields of TransactionDetailsScreen from providers: injectMembers sets
 * both at once, while the static helpers each set one field from a given provider.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bo.TransactionBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionDetailsScreen_MembersInjector implements MembersInjector<TransactionDetailsScreen> {
    private final Provider<TransactionBo> mTransactionBoProvider;
    private final Provider<Transaction> mTransactionProvider;

    public TransactionDetailsScreen_MembersInjector(Provider<TransactionBo> mTransactionBoProvider, Provider<Transaction> mTransactionProvider) {
        // The asserts check the providers only when assertions are enabled; otherwise a null
        // provider fails later, at its first get().
        assert mTransactionBoProvider != null;
        this.mTransactionBoProvider = mTransactionBoProvider;
        assert mTransactionProvider != null;
        this.mTransactionProvider = mTransactionProvider;
    }

    public static MembersInjector<TransactionDetailsScreen> create(Provider<TransactionBo> mTransactionBoProvider, Provider<Transaction> mTransactionProvider) {
        return new TransactionDetailsScreen_MembersInjector(mTransactionBoProvider, mTransactionProvider);
    }

    @Override
    public void injectMembers(TransactionDetailsScreen instance) {
        // A null screen is rejected up front with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether the screen gets a new or a shared object
        // depends on the providers.
        instance.mTransactionBo = mTransactionBoProvider.get();
        instance.mTransaction = mTransactionProvider.get();
    }

    public static void injectMTransactionBo(TransactionDetailsScreen instance, Provider<TransactionBo> mTransactionBoProvider) {
        instance.mTransactionBo = mTransactionBoProvider.get();
    }

    public static void injectMTransaction(TransactionDetailsScreen instance, Provider<Transaction> mTransactionProvider) {
        instance.mTransaction = mTransactionProvider.get();
    }
}
