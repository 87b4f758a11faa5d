/*
 * Supplies the List<String> returned by ScreenModule.provideGalleryImages() through Dagger's
 * Factory interface; create() builds the factory around one module, and each get() asks that
 * module again.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ScreenModule_ProvideGalleryImagesFactory implements Factory<List<String>> {
  private final ScreenModule module;

  public ScreenModule_ProvideGalleryImagesFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<String> get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, so callers never receive a null list.
    return Preconditions.checkNotNull(
        module.provideGalleryImages(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<String>> create(ScreenModule module) {
    return new ScreenModule_ProvideGalleryImagesFactory(module);
  }
}
