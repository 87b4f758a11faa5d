/*
 * Declares a Dagger component, built from ApplicationModule, that performs members injection on an
 * Application.
 */
package dagger.components;

import android.app.Application;

import dagger.Component;
import dagger.modules.ApplicationModule;

@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(Application application);

}
