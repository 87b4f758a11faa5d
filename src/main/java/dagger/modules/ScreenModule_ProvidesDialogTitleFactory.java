/*
 * Provides the dialog title String from ScreenModule with no null check, unlike the non-null
 * factories, so get may return null.
 */
package dagger.modules;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class ScreenModule_ProvidesDialogTitleFactory implements Factory<String> {
    private final ScreenModule module;

    public ScreenModule_ProvidesDialogTitleFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Marked nullable because the module's value is passed straight through; injection sites must
     * accept null.
     */
    @Nullable
    @Override
    public String get() {
        return module.providesDialogTitle();
    }

    public static Factory<String> create(ScreenModule module) {
        return new ScreenModule_ProvidesDialogTitleFactory(module);
    }
}
