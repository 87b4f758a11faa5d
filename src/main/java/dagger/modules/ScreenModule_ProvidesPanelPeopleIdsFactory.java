/*
 * Supplies the List of String ids from ScreenModule.providesPanelPeopleIds to Dagger; the list is
 * returned as the module gives it, with only null rejected.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ScreenModule_ProvidesPanelPeopleIdsFactory implements Factory<List<String>> {
    private final ScreenModule module;

    public ScreenModule_ProvidesPanelPeopleIdsFactory(ScreenModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public List<String> get() {
        // An empty list passes this check; only a null reference throws.
        return Preconditions.checkNotNull(
                module.providesPanelPeopleIds(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<String>> create(ScreenModule module) {
        return new ScreenModule_ProvidesPanelPeopleIdsFactory(module);
    }
}
