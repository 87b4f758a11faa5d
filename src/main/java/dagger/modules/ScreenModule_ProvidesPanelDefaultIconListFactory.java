/*
 * Delivers ScreenModule's Integer for the panel default icon list to Dagger, delegating each get
 * to the module.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidesPanelDefaultIconListFactory implements Factory<Integer> {
    private final ScreenModule module;

    public ScreenModule_ProvidesPanelDefaultIconListFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer get() {
        // The boxed Integer can be null; checkNotNull turns that case into a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(
                module.providesPanelDefaultIconList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(ScreenModule module) {
        return new ScreenModule_ProvidesPanelDefaultIconListFactory(module);
    }
}
