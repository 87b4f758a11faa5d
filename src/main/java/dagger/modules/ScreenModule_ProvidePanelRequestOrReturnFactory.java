/*
 * Exposes ScreenModule.providePanelRequestOrReturn() as a Factory<Boolean>, calling the module on
 * every get() and refusing a null flag.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidePanelRequestOrReturnFactory implements Factory<Boolean> {
  private final ScreenModule module;

  public ScreenModule_ProvidePanelRequestOrReturnFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The check keeps the boxed Boolean non-null, so a consumer can unbox it without risking a
    // NullPointerException of its own.
    return Preconditions.checkNotNull(
        module.providePanelRequestOrReturn(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(ScreenModule module) {
    return new ScreenModule_ProvidePanelRequestOrReturnFactory(module);
  }
}
