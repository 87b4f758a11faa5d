/*
 * Declares the single method through which a screen receives a ScreenComponent.
 */
package dagger;

import dagger.components.ScreenComponent;

public interface InjectedScreen
{
    void inject(ScreenComponent screenComponent);
}
