/*
 * Supplies LoadingParams via ScreenModule.provideLoginParams(); it has the same result type as the
 * factory over provideLoadingParams() but delegates to a different module method.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.loading.bean.LoadingParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideLoginParamsFactory implements Factory<LoadingParams> {
  private final ScreenModule module;

  public ScreenModule_ProvideLoginParamsFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoadingParams get() {
    // A null from provideLoginParams() stops here with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideLoginParams(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingParams> create(ScreenModule module) {
    return new ScreenModule_ProvideLoginParamsFactory(module);
  }
}
