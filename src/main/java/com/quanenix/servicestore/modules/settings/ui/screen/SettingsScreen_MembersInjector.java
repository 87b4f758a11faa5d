/*
 * Sets the ConfigurationBo field of a SettingsScreen from a Provider, either through the
 * instance-based MembersInjector or through the static helper.
 */
package com.quanenix.servicestore.modules.settings.ui.screen;

import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsScreen_MembersInjector
        implements MembersInjector<SettingsScreen>
{
    private final Provider<ConfigurationBo> mConfigurationBoProvider;


    public SettingsScreen_MembersInjector(
            Provider<ConfigurationBo> mConfigurationBoProvider)
    {
        // The provider is kept and get is called on every injection, so each injected screen
        // receives whatever the provider returns at that moment.
        assert mConfigurationBoProvider != null;
        this.mConfigurationBoProvider = mConfigurationBoProvider;
    }


    public static MembersInjector<SettingsScreen> create(
            Provider<ConfigurationBo> mConfigurationBoProvider)
    {
        return new SettingsScreen_MembersInjector(mConfigurationBoProvider);
    }


    @Override
    public void injectMembers(SettingsScreen instance)
    {
        // Injecting into null fails fast with an explicit message.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mConfigurationBo = mConfigurationBoProvider.get();

    }


    /**
     * Static variant that writes the field directly, without the null check that injectMembers
     * performs.
     */
    public static void injectMConfigurationBo(SettingsScreen instance,
                                           Provider<ConfigurationBo> mConfigurationBoProvider)
    {
        instance.mConfigurationBo = mConfigurationBoProvider.get();
    }
}
