/*
 * Implements ApplicationComponent in the shape of Dagger-generated code. Both create() and
 * builder().build() yield a component whose inject call changes nothing on the Application, and
 * the builder holds no state.
 */
package dagger.components;

import android.app.Application;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.modules.ApplicationModule;

public final class DaggerApplicationComponent implements ApplicationComponent {
    private DaggerApplicationComponent(Builder builder) {  
        // Runs only when the JVM has assertions enabled, and the builder is not read otherwise.
        assert builder != null;
    }

    public static Builder builder() {  
        return new Builder();
    }

    public static ApplicationComponent create() {  
        return builder().build();
    }

    @Override
    public void inject(Application application) {
      // The no-op injector leaves the Application untouched.
      MembersInjectors.<Application>noOp().injectMembers(application);
    }

    public static final class Builder {      
        private Builder() {  
        }

        public ApplicationComponent build() {
            return new DaggerApplicationComponent(this);
        }

        @Deprecated
        public Builder applicationModule(ApplicationModule applicationModule) {
            // The module is null-checked and then dropped, because nothing in this component draws
            // a binding from it.
            Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
