/*
 * Supplies the LoadingParams object from ScreenModule.provideLoadingParams() through a Factory
 * bound to one module instance, refusing null results.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.loading.bean.LoadingParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideLoadingParamsFactory implements Factory<LoadingParams> {
  private final ScreenModule module;

  public ScreenModule_ProvideLoadingParamsFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoadingParams get() {
    // Nothing is cached here: two get() calls return whatever the module returns each time, which
    // is the same instance only if provideLoadingParams() itself reuses one.
    return Preconditions.checkNotNull(
        module.provideLoadingParams(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingParams> create(ScreenModule module) {
    return new ScreenModule_ProvideLoadingParamsFactory(module);
  }
}
