/*
 * Dagger factory for ConfigurationBo. Each get() creates a new instance with the no-argument
 * constructor, then runs the members injector on it so its injected members are filled before it
 * is returned. The injector passed in must not be null.
 */
package com.quanenix.servicestore.modules.loading.bo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ConfigurationBo_Factory implements Factory<ConfigurationBo> {
  private final MembersInjector<ConfigurationBo> configurationBoMembersInjector;

  public ConfigurationBo_Factory(MembersInjector<ConfigurationBo> configurationBoMembersInjector) {
    assert configurationBoMembersInjector != null;
    this.configurationBoMembersInjector = configurationBoMembersInjector;
  }

  @Override
  public ConfigurationBo get() {
    return MembersInjectors.injectMembers(
        configurationBoMembersInjector, new ConfigurationBo());
  }

  public static Factory<ConfigurationBo> create(
      MembersInjector<ConfigurationBo> configurationBoMembersInjector) {
    return new ConfigurationBo_Factory(configurationBoMembersInjector);
  }
}
