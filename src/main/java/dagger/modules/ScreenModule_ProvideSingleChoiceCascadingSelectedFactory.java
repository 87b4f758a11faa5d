/*
 * Provides the List<Integer> from ScreenModule.provideSingleChoiceCascadingSelected() through a
 * Factory bound to one module, rejecting a null list.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ScreenModule_ProvideSingleChoiceCascadingSelectedFactory
    implements Factory<List<Integer>> {
  private final ScreenModule module;

  public ScreenModule_ProvideSingleChoiceCascadingSelectedFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Integer> get() {
    // The check covers only the list itself: an empty list passes, and null Integer elements are
    // not looked at.
    return Preconditions.checkNotNull(
        module.provideSingleChoiceCascadingSelected(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Integer>> create(ScreenModule module) {
    return new ScreenModule_ProvideSingleChoiceCascadingSelectedFactory(module);
  }
}
