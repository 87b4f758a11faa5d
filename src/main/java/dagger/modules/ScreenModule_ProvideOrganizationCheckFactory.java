/*
 * Passes the OrganizationCheck from ScreenModule.provideOrganizationCheck() straight through a
 * Factory, null included.
 */
package dagger.modules;

import android.support.annotation.Nullable;

import com.quanenix.servicestore.modules.message.network.OrganizationCheck;

import dagger.internal.Factory;

public final class ScreenModule_ProvideOrganizationCheckFactory implements Factory<OrganizationCheck> {
  private final ScreenModule module;

  public ScreenModule_ProvideOrganizationCheckFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  @Nullable
  public OrganizationCheck get() {
    return module.provideOrganizationCheck();
  }

  public static Factory<OrganizationCheck> create(ScreenModule module) {
    return new ScreenModule_ProvideOrganizationCheckFactory(module);
  }
}
