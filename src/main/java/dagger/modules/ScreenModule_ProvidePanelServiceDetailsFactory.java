/*
 * Supplies the Service object from ScreenModule.providePanelServiceDetails() through a Factory
 * bound to one module, throwing when the module yields null.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidePanelServiceDetailsFactory implements Factory<Service> {
  private final ScreenModule module;

  public ScreenModule_ProvidePanelServiceDetailsFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Service get() {
    return Preconditions.checkNotNull(
        module.providePanelServiceDetails(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Callers obtain the factory here instead of through the constructor; either way the result
   * holds the given module and delegates to providePanelServiceDetails() each time get() runs.
   */
  public static Factory<Service> create(ScreenModule module) {
    return new ScreenModule_ProvidePanelServiceDetailsFactory(module);
  }
}
