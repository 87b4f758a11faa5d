/*
 * Turns ScreenModule.providesDoubleBack into a Dagger Factory of Boolean, reading the module each
 * time get runs.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidesDoubleBackFactory implements Factory<Boolean> {
    private final ScreenModule module;

    public ScreenModule_ProvidesDoubleBackFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Boolean get() {
        // Rejects a null Boolean with a NullPointerException carrying this message instead of
        // handing null to the injection site.
        return Preconditions.checkNotNull(
                module.providesDoubleBack(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Boolean> create(ScreenModule module) {
        return new ScreenModule_ProvidesDoubleBackFactory(module);
    }
}
