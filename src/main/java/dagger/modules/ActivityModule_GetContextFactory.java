/*
 * Supplies the AppCompatActivity returned by ActivityModule.getContext, asking the module again on
 * each get call. A null from the module is turned into an exception with the message shown,
 * because the method is not marked nullable.
 */
package dagger.modules;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_GetContextFactory implements Factory<AppCompatActivity> {
    private final ActivityModule module;

    public ActivityModule_GetContextFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        return Preconditions.checkNotNull(
            module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppCompatActivity> create(ActivityModule module) {
        return new ActivityModule_GetContextFactory(module);
    }
}
