/*
 * Hands the OnFileSelectedListener from ScreenModule to Dagger through a Factory; the module
 * decides which listener instance each get returns, and this class adds only the null check.
 */
package dagger.modules;

import com.quanenix.servicestore.core.utils.listeners.OnFileSelectedListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidesOnFileSelectedListenerFactory implements Factory<OnFileSelectedListener> {
    private final ScreenModule module;

    public ScreenModule_ProvidesOnFileSelectedListenerFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OnFileSelectedListener get() {
        // A null listener makes get throw NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providesOnFileSelectedListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OnFileSelectedListener> create(ScreenModule module) {
        return new ScreenModule_ProvidesOnFileSelectedListenerFactory(module);
    }
}
