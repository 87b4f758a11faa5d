/*
 * Declares a Dagger component, built from ActivityModule, whose generated implementation fills the
 * injectable members of a CoreActivity.
 */
package dagger.components;

import com.quanenix.servicestore.core.app.CoreActivity;

import dagger.Component;
import dagger.modules.ActivityModule;

@Component(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(CoreActivity activity);

}
