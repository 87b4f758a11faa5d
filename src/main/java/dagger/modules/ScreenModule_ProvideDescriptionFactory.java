/*
 * Supplies the description String argument through a Factory, calling
 * ScreenModule.provideDescription on every get.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideDescriptionFactory implements Factory<String>{
  private final ScreenModule module;

  public ScreenModule_ProvideDescriptionFactory(ScreenModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    // A missing arguments Bundle or key yields null here, so injection fails with
    // NullPointerException unless the screen passes SCREEN_ARG_DESCRIPTION.
    return Preconditions.checkNotNull(
        module.provideDescription(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ScreenModule module) {  
    return new ScreenModule_ProvideDescriptionFactory(module);
  }
}
