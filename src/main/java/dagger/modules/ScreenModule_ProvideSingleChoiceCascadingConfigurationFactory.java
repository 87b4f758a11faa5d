/*
 * Passes the CascadingDropdownConfiguration from
 * ScreenModule.provideSingleChoiceCascadingConfiguration() through a Factory, letting null
 * through.
 */
package dagger.modules;

import android.support.annotation.Nullable;

import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;

import dagger.internal.Factory;

public final class ScreenModule_ProvideSingleChoiceCascadingConfigurationFactory
    implements Factory<CascadingDropdownConfiguration> {
  private final ScreenModule module;

  public ScreenModule_ProvideSingleChoiceCascadingConfigurationFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  @Nullable
  public CascadingDropdownConfiguration get() {
    return module.provideSingleChoiceCascadingConfiguration();
  }

  public static Factory<CascadingDropdownConfiguration> create(ScreenModule module) {
    return new ScreenModule_ProvideSingleChoiceCascadingConfigurationFactory(module);
  }
}
