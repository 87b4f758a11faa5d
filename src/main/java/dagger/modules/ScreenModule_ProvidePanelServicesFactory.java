/*
 * Hands out the List<Service> from ScreenModule.providePanelServices() through a Factory, passing
 * null through unchanged.
 */
package dagger.modules;

import android.support.annotation.Nullable;

import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.internal.Factory;

import java.util.List;

public final class ScreenModule_ProvidePanelServicesFactory implements Factory<List<Service>> {
  private final ScreenModule module;

  public ScreenModule_ProvidePanelServicesFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  @Nullable
  public List<Service> get() {
    return module.providePanelServices();
  }

  public static Factory<List<Service>> create(ScreenModule module) {
    return new ScreenModule_ProvidePanelServicesFactory(module);
  }
}
