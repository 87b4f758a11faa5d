/*
 * Wraps ScreenModule.providePanelId() in a Factory<String>, delegating each get() to the stored
 * module and rejecting null ids.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidePanelIdFactory implements Factory<String> {
  private final ScreenModule module;

  public ScreenModule_ProvidePanelIdFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Only null is rejected; an empty or blank String is returned unchanged.
    return Preconditions.checkNotNull(
        module.providePanelId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ScreenModule module) {
    return new ScreenModule_ProvidePanelIdFactory(module);
  }
}
