/*
 * Wraps ScreenModule.getHasMissingServices as a Factory<Boolean>: create builds an instance around
 * one module, and each get call reads the flag from the Fragment arguments again rather than
 * caching it.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_GetHasMissingServicesFactory implements Factory<Boolean>{
  private final ScreenModule module;

  public ScreenModule_GetHasMissingServicesFactory(ScreenModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {  
    // The primitive result boxes to a non-null Boolean, false when absent, so this check cannot
    // throw.
    return Preconditions.checkNotNull(
        module.getHasMissingServices(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(ScreenModule module) {  
    return new ScreenModule_GetHasMissingServicesFactory(module);
  }
}
