/*
 * Exposes ScreenModule's Integer screen title to Dagger as a Factory, calling providesScreenTitle
 * on every get.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidesScreenTitleFactory implements Factory<Integer> {
    private final ScreenModule module;

    public ScreenModule_ProvidesScreenTitleFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer get() {
        return Preconditions.checkNotNull(
                module.providesScreenTitle(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call builds a fresh factory around the given module; factories made for the same module
     * share its state.
     */
    public static Factory<Integer> create(ScreenModule module) {
        return new ScreenModule_ProvidesScreenTitleFactory(module);
    }
}
