/*
 * Turns ScreenModule.provideLoginFromError() into a Factory<Boolean>, calling the module on each
 * get() and rejecting null.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideLoginFromErrorFactory implements Factory<Boolean> {
  private final ScreenModule module;

  public ScreenModule_ProvideLoginFromErrorFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.provideLoginFromError(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that pairs a new factory with the given module; the module reference is
   * kept for the factory's whole lifetime.
   */
  public static Factory<Boolean> create(ScreenModule module) {
    return new ScreenModule_ProvideLoginFromErrorFactory(module);
  }
}
