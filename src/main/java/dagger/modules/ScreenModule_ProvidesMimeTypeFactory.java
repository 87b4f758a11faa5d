/*
 * Bridges ScreenModule.providesMimeType to Dagger as a non-null String Factory; get invokes the
 * module on each call.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidesMimeTypeFactory implements Factory<String> {
    private final ScreenModule module;

    public ScreenModule_ProvidesMimeTypeFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        // Throws NullPointerException with this message when the module yields null.
        return Preconditions.checkNotNull(
                module.providesMimeType(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(ScreenModule module) {
        return new ScreenModule_ProvidesMimeTypeFactory(module);
    }
}
