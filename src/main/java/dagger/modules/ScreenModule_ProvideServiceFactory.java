/*
 * Supplies the Service from ScreenModule.provideService, calling the module each time get runs. If
 * the module returns null, it throws with the message shown.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideServiceFactory implements Factory<Service> {
  private final ScreenModule module;

  public ScreenModule_ProvideServiceFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Service get() {
    return Preconditions.checkNotNull(
        module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service> create(ScreenModule module) {
    return new ScreenModule_ProvideServiceFactory(module);
  }
}
