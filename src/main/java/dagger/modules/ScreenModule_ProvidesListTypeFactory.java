/*
 * Adapts ScreenModule.providesListType to Dagger's Factory of String, with a null result turned
 * into an exception.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidesListTypeFactory implements Factory<String> {
    private final ScreenModule module;

    public ScreenModule_ProvidesListTypeFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        // Unlike the file-location and dialog-title factories, this String is required; a null
        // makes get throw NullPointerException.
        return Preconditions.checkNotNull(
                module.providesListType(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(ScreenModule module) {
        return new ScreenModule_ProvidesListTypeFactory(module);
    }
}
