/*
 * Gives a ChangePinDialog its configuration dependency. injectMembers takes a ConfigurationBo from
 * the provider on each call and assigns it to the dialog's mConfigurationBo, which the PIN check,
 * save and removal use. The constructor and create only keep the provider.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePinDialog_MembersInjector implements MembersInjector<ChangePinDialog> {
  private final Provider<ConfigurationBo> mConfigurationBoProvider;

  public ChangePinDialog_MembersInjector(Provider<ConfigurationBo> mConfigurationBoProvider) {
    assert mConfigurationBoProvider != null;
    this.mConfigurationBoProvider = mConfigurationBoProvider;
  }

  public static MembersInjector<ChangePinDialog> create(
      Provider<ConfigurationBo> mConfigurationBoProvider) {
    return new ChangePinDialog_MembersInjector(mConfigurationBoProvider);
  }

  @Override
  public void injectMembers(ChangePinDialog instance) {
    // A null dialog is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mConfigurationBo = mConfigurationBoProvider.get();
  }
}
