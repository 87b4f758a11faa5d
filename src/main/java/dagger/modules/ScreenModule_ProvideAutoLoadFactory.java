/*
 * Exposes ScreenModule.provideAutoLoad as a Factory<Boolean>; each get re-reads the screen
 * arguments through the held module.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideAutoLoadFactory implements Factory<Boolean>{
  private final ScreenModule module;

  public ScreenModule_ProvideAutoLoadFactory(ScreenModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {  
    // Autoboxing a primitive boolean never yields null, so this check always passes; a missing key
    // gives false.
    return Preconditions.checkNotNull(
        module.provideAutoLoad(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(ScreenModule module) {  
    return new ScreenModule_ProvideAutoLoadFactory(module);
  }
}
