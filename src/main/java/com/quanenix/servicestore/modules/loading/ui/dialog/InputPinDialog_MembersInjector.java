/*
 * Gives an InputPinDialog its configuration dependency. injectMembers takes a ConfigurationBo from
 * the provider on each call and assigns it to the dialog's mConfigurationBo, which the click
 * listener reads the stored PIN from. The constructor and create only keep the provider.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputPinDialog_MembersInjector implements MembersInjector<InputPinDialog> {
  private final Provider<ConfigurationBo> mConfigurationBoProvider;

  public InputPinDialog_MembersInjector(Provider<ConfigurationBo> mConfigurationBoProvider) {
    assert mConfigurationBoProvider != null;
    this.mConfigurationBoProvider = mConfigurationBoProvider;
  }

  public static MembersInjector<InputPinDialog> create(
      Provider<ConfigurationBo> mConfigurationBoProvider) {
    return new InputPinDialog_MembersInjector(mConfigurationBoProvider);
  }

  @Override
  public void injectMembers(InputPinDialog instance) {
    // A null dialog is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }
}
