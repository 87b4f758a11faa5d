/*
 * Fills the injected ConfigurationBo field of a PinDialog from a Dagger Provider, calling get()
 * once for each injection.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinDialog_MembersInjector implements MembersInjector<PinDialog> {
  private final Provider<ConfigurationBo> mConfigurationBoProvider;

  public PinDialog_MembersInjector(Provider<ConfigurationBo> mConfigurationBoProvider) {
    // This check runs only when Java assertions are enabled.
    assert mConfigurationBoProvider != null;
    this.mConfigurationBoProvider = mConfigurationBoProvider;
  }

  public static MembersInjector<PinDialog> create(
      Provider<ConfigurationBo> mConfigurationBoProvider) {
    return new PinDialog_MembersInjector(mConfigurationBoProvider);
  }

  @Override
  public void injectMembers(PinDialog instance) {
    // A null target fails at once with a clear message instead of on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }

  /**
   * Static variant that sets this one field by itself; unlike injectMembers, it does not check the
   * instance for null.
   */
  public static void injectMConfigurationBo(
      PinDialog instance, Provider<ConfigurationBo> mConfigurationBoProvider) {
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }
}
