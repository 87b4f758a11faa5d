/*
 * Declares a Dagger module with no provider methods, so it adds no bindings wherever it is
 * included.
 */
package dagger.modules;

@dagger.Module
public class ApplicationModule {
}
