/*
 * Passes the String from ScreenModule.provideSingleChoiceCascadingSelectedId() through a Factory
 * without a null check.
 */
package dagger.modules;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class ScreenModule_ProvideSingleChoiceCascadingSelectedIdFactory
    implements Factory<String> {
  private final ScreenModule module;

  public ScreenModule_ProvideSingleChoiceCascadingSelectedIdFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  @Nullable
  public String get() {
    return module.provideSingleChoiceCascadingSelectedId();
  }

  public static Factory<String> create(ScreenModule module) {
    return new ScreenModule_ProvideSingleChoiceCascadingSelectedIdFactory(module);
  }
}
