/*
 * Hands the OnDataSelectedListener from ScreenModule.provideOnDataSelectedListener() to the Dagger
 * graph; create() binds the module, and get() forwards to it after a null check.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideOnDataSelectedListenerFactory
    implements Factory<OnDataSelectedListener> {
  private final ScreenModule module;

  public ScreenModule_ProvideOnDataSelectedListenerFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnDataSelectedListener get() {
    // Because null is rejected, whoever receives this listener can call it without a null guard; a
    // module that returns null fails here instead.
    return Preconditions.checkNotNull(
        module.provideOnDataSelectedListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnDataSelectedListener> create(ScreenModule module) {
    return new ScreenModule_ProvideOnDataSelectedListenerFactory(module);
  }
}
