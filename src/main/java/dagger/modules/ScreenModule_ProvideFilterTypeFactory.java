/*
 * Exposes the filter type int as a Factory<Integer>, passing each get to
 * ScreenModule.provideFilterType.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideFilterTypeFactory implements Factory<Integer>{
  private final ScreenModule module;

  public ScreenModule_ProvideFilterTypeFactory(ScreenModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    // getInt falls back to 0 when the key or the whole arguments Bundle is missing, and the boxed
    // value is never null, so this check does not throw.
    return Preconditions.checkNotNull(
        module.provideFilterType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(ScreenModule module) {  
    return new ScreenModule_ProvideFilterTypeFactory(module);
  }
}
