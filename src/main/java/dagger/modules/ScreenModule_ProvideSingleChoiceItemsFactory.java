/*
 * Hands out the String[] from ScreenModule.provideSingleChoiceItems() through a Factory, refusing
 * a null array.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideSingleChoiceItemsFactory implements Factory<String[]> {
  private final ScreenModule module;

  public ScreenModule_ProvideSingleChoiceItemsFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String[] get() {
    // checkNotNull returns the module's own array reference, so this factory makes no copy;
    // whether callers share one array depends on what provideSingleChoiceItems() returns.
    return Preconditions.checkNotNull(
        module.provideSingleChoiceItems(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String[]> create(ScreenModule module) {
    return new ScreenModule_ProvideSingleChoiceItemsFactory(module);
  }
}
