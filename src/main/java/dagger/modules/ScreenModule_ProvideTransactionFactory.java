/*
 * Supplies ScreenModule's Transaction through Dagger's Factory contract; get forwards to
 * provideTransaction on every call and fails fast when it returns null.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.transaction.bean.Transaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideTransactionFactory implements Factory<Transaction> {
    private final ScreenModule module;

    public ScreenModule_ProvideTransactionFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Transaction get() {
        return Preconditions.checkNotNull(
                module.provideTransaction(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call returns a new factory wrapping the given module; no factory instance is shared
     * between calls.
     */
    public static Factory<Transaction> create(ScreenModule module) {
        return new ScreenModule_ProvideTransactionFactory(module);
    }
}
