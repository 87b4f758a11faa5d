/*
 * Wraps ScreenModule.providesPanelServiceIds as a Dagger Factory of List of String, forwarding
 * each get to the module.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ScreenModule_ProvidesPanelServiceIdsFactory implements Factory<List<String>> {
    private final ScreenModule module;

    public ScreenModule_ProvidesPanelServiceIdsFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public List<String> get() {
        // The caller gets the same list reference the module returned, so changes to it are seen
        // by every holder; null throws.
        return Preconditions.checkNotNull(
                module.providesPanelServiceIds(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<String>> create(ScreenModule module) {
        return new ScreenModule_ProvidesPanelServiceIdsFactory(module);
    }
}
