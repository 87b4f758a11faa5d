/*
 * Passes ScreenModule's file location String to Dagger unchecked, so a null location reaches the
 * injection site as null.
 */
package dagger.modules;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class ScreenModule_ProvidesFileLocationFactory implements Factory<String> {
    private final ScreenModule module;

    public ScreenModule_ProvidesFileLocationFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Nullable
    @Override
    public String get() {
        // No null check here, matching the Nullable annotation on get.
        return module.providesFileLocation();
    }

    public static Factory<String> create(ScreenModule module) {
        return new ScreenModule_ProvidesFileLocationFactory(module);
    }
}
