/*
 * Provides the PanelInstancesContainer from ScreenModule.providePanelInstances() as a Factory,
 * with the module fixed at construction and consulted on every get().
 */
package dagger.modules;

import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidePanelInstancesFactory
    implements Factory<PanelInstancesContainer> {
  private final ScreenModule module;

  /**
   * Construction only stores the module, so building the factory never calls
   * providePanelInstances(); that call happens only when get() runs.
   */
  public ScreenModule_ProvidePanelInstancesFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PanelInstancesContainer get() {
    return Preconditions.checkNotNull(
        module.providePanelInstances(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PanelInstancesContainer> create(ScreenModule module) {
    return new ScreenModule_ProvidePanelInstancesFactory(module);
  }
}
