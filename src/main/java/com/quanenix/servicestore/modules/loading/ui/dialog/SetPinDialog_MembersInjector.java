/*
 * Sets the inherited ConfigurationBo field on a SetPinDialog from a Dagger Provider, in the same
 * way as the PinDialog injector but typed for the subclass.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPinDialog_MembersInjector implements MembersInjector<SetPinDialog> {
  private final Provider<ConfigurationBo> mConfigurationBoProvider;

  public SetPinDialog_MembersInjector(Provider<ConfigurationBo> mConfigurationBoProvider) {
    assert mConfigurationBoProvider != null;
    this.mConfigurationBoProvider = mConfigurationBoProvider;
  }

  public static MembersInjector<SetPinDialog> create(
      Provider<ConfigurationBo> mConfigurationBoProvider) {
    return new SetPinDialog_MembersInjector(mConfigurationBoProvider);
  }

  @Override
  public void injectMembers(SetPinDialog instance) {
    // A null target throws at once; the provider's get() is called again for every injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }
}
