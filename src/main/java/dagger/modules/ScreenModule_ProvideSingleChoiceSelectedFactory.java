/*
 * Exposes ScreenModule.provideSingleChoiceSelected as a Dagger Factory of Integer; every get call
 * delegates to the module, so the value follows whatever the module returns at that moment.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideSingleChoiceSelectedFactory implements Factory<Integer> {
    private final ScreenModule module;

    public ScreenModule_ProvideSingleChoiceSelectedFactory(ScreenModule module) {
        // Checked only when JVM assertions are enabled; otherwise a null module surfaces later as
        // a NullPointerException in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer get() {
        return Preconditions.checkNotNull(
                module.provideSingleChoiceSelected(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(ScreenModule module) {
        return new ScreenModule_ProvideSingleChoiceSelectedFactory(module);
    }
}
