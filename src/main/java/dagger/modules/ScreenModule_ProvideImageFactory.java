/*
 * Exposes the String from ScreenModule.provideImage() as a Factory; each get() delegates to the
 * module held since construction.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideImageFactory implements Factory<String> {
  private final ScreenModule module;

  public ScreenModule_ProvideImageFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // An empty string passes this check; only null is turned into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideImage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ScreenModule module) {
    return new ScreenModule_ProvideImageFactory(module);
  }
}
