/*
 * Hands out the Integer from ScreenModule.provideGalleryStartPosition(), asking the module anew on
 * every get() and refusing null.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideGalleryStartPositionFactory implements Factory<Integer> {
  private final ScreenModule module;

  public ScreenModule_ProvideGalleryStartPositionFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    // Checking here means a null Integer fails with a clear message at lookup, instead of as an
    // unboxing NullPointerException wherever the value is later used as an int.
    return Preconditions.checkNotNull(
        module.provideGalleryStartPosition(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(ScreenModule module) {
    return new ScreenModule_ProvideGalleryStartPositionFactory(module);
  }
}
