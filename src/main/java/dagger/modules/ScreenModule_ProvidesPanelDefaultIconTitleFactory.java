/*
 * Exposes ScreenModule.providesPanelDefaultIconTitle as a Dagger Factory of Integer that never
 * yields null.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidesPanelDefaultIconTitleFactory implements Factory<Integer> {
    private final ScreenModule module;

    public ScreenModule_ProvidesPanelDefaultIconTitleFactory(ScreenModule module) {
        // This assert runs only with JVM assertions enabled; without them a null module is stored
        // and get throws NullPointerException on first use.
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer get() {
        return Preconditions.checkNotNull(
                module.providesPanelDefaultIconTitle(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(ScreenModule module) {
        return new ScreenModule_ProvidesPanelDefaultIconTitleFactory(module);
    }
}
