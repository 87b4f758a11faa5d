/*
 * Wraps ScreenModule.provideGoBack() as a Factory<Boolean>, so the flag is read from the module
 * each time get() runs, and null is rejected.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideGoBackFactory implements Factory<Boolean> {
  private final ScreenModule module;

  /**
   * The assert checks the module only when JVM assertions are enabled; without them a null module
   * fails later, at the first get().
   */
  public ScreenModule_ProvideGoBackFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.provideGoBack(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(ScreenModule module) {
    return new ScreenModule_ProvideGoBackFactory(module);
  }
}
