/*
 * Exposes ScreenModule.provideOnPanelSelectedListener() as a Factory<OnPanelSelectedListener>,
 * reading the listener from the module on every get() and refusing null.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.panel.utils.OnPanelSelectedListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideOnPanelSelectedListenerFactory
    implements Factory<OnPanelSelectedListener> {
  private final ScreenModule module;

  /**
   * The module is kept in a final field, so every listener lookup through this factory goes to the
   * same ScreenModule instance.
   */
  public ScreenModule_ProvideOnPanelSelectedListenerFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnPanelSelectedListener get() {
    return Preconditions.checkNotNull(
        module.provideOnPanelSelectedListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnPanelSelectedListener> create(ScreenModule module) {
    return new ScreenModule_ProvideOnPanelSelectedListenerFactory(module);
  }
}
