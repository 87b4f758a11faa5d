/*
 * Wraps ScreenModule.providesDelegation as a Dagger Factory; the single module field is the only
 * state, fixed at construction, and get reads through it on every call.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.loading.bean.Delegation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidesDelegationFactory implements Factory<Delegation> {
    private final ScreenModule module;

    public ScreenModule_ProvidesDelegationFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Delegation get() {
        // A null Delegation from the module becomes a NullPointerException here rather than an
        // injected null.
        return Preconditions.checkNotNull(
                module.providesDelegation(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Delegation> create(ScreenModule module) {
        return new ScreenModule_ProvidesDelegationFactory(module);
    }
}
