/*
 * Supplies the PanelsScreen.OnApplyFiltersListener stored as a Serializable in the Fragment
 * arguments, via a Factory that calls ScreenModule.provideFiltersListener on each get.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.panel.ui.screen.PanelsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideFiltersListenerFactory implements Factory<PanelsScreen.OnApplyFiltersListener>{
  private final ScreenModule module;

  public ScreenModule_ProvideFiltersListenerFactory(ScreenModule module) {  
    // The assert runs only when Java assertions are enabled; with them off, a null module is kept
    // and fails later inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public PanelsScreen.OnApplyFiltersListener get() {  
    // A null result, from absent arguments or an absent key, throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideFiltersListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PanelsScreen.OnApplyFiltersListener> create(ScreenModule module) {  
    return new ScreenModule_ProvideFiltersListenerFactory(module);
  }
}
