/*
 * Wires CoreActivity's dependencies from an ActivityModule. The builder demands the module, the
 * constructor builds the provider graph once in initialize, and inject hands an activity to the
 * resulting members injector. The notification provider comes from the module and ConfigurationBo
 * needs none. UserBo is built with both of those injected, and the activity then receives UserBo
 * and ConfigurationBo.
 */
package dagger.components;

import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.app.CoreActivity_MembersInjector;
import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo_Factory;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.loading.bo.UserBo_Factory;
import com.quanenix.servicestore.modules.loading.bo.UserBo_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.modules.ActivityModule;
import dagger.modules.ActivityModule_GetAbsNotificationBoFactory;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
    private Provider<ConfigurationBo> configurationBoProvider;
    private Provider<AbsNotificationBo> getAbsNotificationBoProvider;
    private MembersInjector<UserBo> userBoMembersInjector;
    private Provider<UserBo> userBoProvider;
    private MembersInjector<CoreActivity> coreActivityMembersInjector;

    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is created before the injectors that take it. So UserBo's
     * injector exists before UserBo's factory, and both exist before the activity's injector.
     */
    private void initialize(final Builder builder) {
        this.configurationBoProvider = ConfigurationBo_Factory.create(MembersInjectors.<ConfigurationBo>noOp());
        // Reads the module given to the builder. A Builder without one never reaches this point,
        // because build throws first.
        this.getAbsNotificationBoProvider = ActivityModule_GetAbsNotificationBoFactory.create(builder.activityModule);
        this.userBoMembersInjector = UserBo_MembersInjector.create(this.getAbsNotificationBoProvider, this.configurationBoProvider);
        this.userBoProvider = UserBo_Factory.create(userBoMembersInjector);
        // The same ConfigurationBo provider object is handed to both the UserBo and the
        // CoreActivity injectors.
        this.coreActivityMembersInjector = CoreActivity_MembersInjector.create(this.userBoProvider, this.configurationBoProvider);
    }

    @Override
    public void inject(CoreActivity activity) {
        coreActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private Builder() {
        }

        public ActivityComponent build() {
            if (activityModule == null) {
                // A missing module is reported when the component is built, before any activity is
                // injected.
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
