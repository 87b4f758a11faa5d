/*
 * Factory that supplies AbsNotificationBo by calling ActivityModule.getAbsNotificationBo on every
 * get() and rejecting a null result.
 */
package dagger.modules;

import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_GetAbsNotificationBoFactory implements Factory<AbsNotificationBo> {
    private final ActivityModule module;

    public ActivityModule_GetAbsNotificationBoFactory(ActivityModule module) {  
        // Checked only when assertions are enabled; otherwise a null module fails later, inside
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public AbsNotificationBo get() {  
        // The @Provides method carries no @Nullable, so checkNotNull throws a NullPointerException
        // with this message when the module returns null.
        return Preconditions.<AbsNotificationBo>checkNotNull(
            module.getAbsNotificationBo(), 
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AbsNotificationBo> create(ActivityModule module) {  
        return new ActivityModule_GetAbsNotificationBoFactory(module);
    }
}
