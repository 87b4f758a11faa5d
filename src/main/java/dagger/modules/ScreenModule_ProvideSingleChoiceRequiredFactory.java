/*
 * Adapts ScreenModule.provideSingleChoiceRequired to Dagger's Factory interface, calling that
 * module method anew on each get and rejecting a null Boolean.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideSingleChoiceRequiredFactory implements Factory<Boolean> {
    private final ScreenModule module;

    public ScreenModule_ProvideSingleChoiceRequiredFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Boolean get() {
        // Throws NullPointerException with this message if the module returns null, so consumers
        // never receive null.
        return Preconditions.checkNotNull(
                module.provideSingleChoiceRequired(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Boolean> create(ScreenModule module) {
        return new ScreenModule_ProvideSingleChoiceRequiredFactory(module);
    }
}
