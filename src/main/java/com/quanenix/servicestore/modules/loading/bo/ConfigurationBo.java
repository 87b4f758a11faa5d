/*
 * Connects to a configured server and loads its settings through a chain of asynchronous dao
 * calls: versioning, then branding, then store settings when the server level is above 3, then
 * reset settings. Each step stores its result in the DataManager singleton, and the caller's
 * RequestHandler<Void> hears about the chain only when it ends or fails. An incompatible answer is
 * retried at lower client levels down to 1, and a failed versioning call is retried once with
 * "/Mobile" appended to the base URL. The remaining methods pass straight through to the dao for
 * the stored configuration, the security pin, DNS lookup and cancellation.
 */
package com.quanenix.servicestore.modules.loading.bo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.core.bo.BaseBo;
import com.quanenix.servicestore.core.constants.Constants;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.loading.bean.BrandingDTO;
import com.quanenix.servicestore.modules.loading.bean.Configuration;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.loading.bean.StoreSettings;
import com.quanenix.servicestore.modules.loading.bean.Versioning;
import com.quanenix.servicestore.modules.loading.dao.ConfigurationDao;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;

import javax.inject.Inject;

public class ConfigurationBo extends BaseBo<ConfigurationDao> {

    @Inject
    public ConfigurationBo() {
    }

    public Configuration getConfiguration() {
        return dao.getConfiguration();
    }

    /**
     * Public entry point that starts the chain at Constants.WS_COMPATIBILITY_VERSION. The
     * "/Mobile" fallback re-enters here, so that retry also starts again from the top level.
     */
    public void loadServerSettings(final Configuration configuration,
                                   final RequestHandler<Void> requestHandler) {
        loadServerSettings(configuration, Constants.WS_COMPATIBILITY_VERSION, requestHandler);
    }

    private void loadServerSettings(final Configuration configuration, final int compatVersion,
                                    final RequestHandler<Void> requestHandler) {

        String URL = configuration.isSecure() ? "https://" : "http://";
        URL += configuration.getBaseURL();
        URL += String.format("/Configuration/Versioning?clientLevel=%d", compatVersion);

        dao.getVersioning(URL, new RequestHandler<Versioning>() {
            @Override
            public void onSuccess(Versioning result) {
                DataManager.getInstance().setVersioning(result);
                if (result.isCompatible()) {
                    loadBranding(configuration, requestHandler);
                } else {
                    // Steps down one client level for each incompatible answer. Starting at 3, the
                    // server is asked at 3, 2 and 1 before the chain gives up.
                    if (compatVersion > 1) {
                        loadServerSettings(configuration, compatVersion - 1, requestHandler);
                    } else {
                        // Once no levels are left, the caller gets onError with null instead of a
                        // VolleyError. The Versioning result travels in the bundle under
                        // "ARG_SERIALIZABLE" with the incompatible-server action.
                        requestHandler.onError(null);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARG_SERIALIZABLE", result);
                        Globals.requestAction("action.com.quanenix.servicestore.server.incompatible", bundle);
                    }
                }
            }

            @Override
            public void onError(VolleyError message) {
                DataManager.getInstance().setVersioning(null);
                final String mobile = "/mobile";
                String baseUrl = configuration.getBaseURL();
                // There is no fallback when the base URL is missing or already ends in "/mobile"
                // in any case. The fallback itself appends "/Mobile", so this check limits it to
                // one extra attempt.
                if (baseUrl == null || baseUrl.toLowerCase().endsWith(mobile)) {
                    getRequest().setSuppressError(false);
                    requestHandler.onError(message);
                    return;
                }
                // The suppress flag is raised while the fallback runs and is lowered again if the
                // fallback also fails.
                getRequest().setSuppressError(true);
                // Appends the segment without doubling the slash: "host/" and "host" both become
                // "host/Mobile".
                if (baseUrl.endsWith("/")) baseUrl = baseUrl + "Mobile";
                else baseUrl = baseUrl + "/Mobile";
                // A new Configuration is built so that the caller's object keeps its base URL.
                // Only the secure flag, the base URL and the auto-discover domain are carried
                // over.
                Configuration _configuration = new Configuration();
                _configuration.setSecure(configuration.isSecure());
                _configuration.setBaseURL(baseUrl);
                _configuration.setAutoDiscoverDomain(configuration.getAutoDiscoverDomain());
                loadServerSettings(_configuration, requestHandler);
            }
        });
    }

    private void loadBranding(final Configuration configuration, final RequestHandler<Void> requestHandler) {

        String concat = "/Configuration/Branding";
        String URL = configuration.isSecure() ? "https://" : "http://";
        URL += configuration.getBaseURL();
        URL += concat;

        dao.getBranding(URL, new RequestHandler<BrandingDTO>() {
            @Override
            public void onError(VolleyError message) {
                requestHandler.onError(message);
            }

            @Override
            public void onSuccess(BrandingDTO result) {
                Branding branding = new Branding();
                // Servers at level 6 or above use the secondary color for highlights and older
                // ones use the primary color. Both primary text colors come from the single text
                // color.
                if (VersioningUtils.getServerLevel() >= 6) {
                    branding.setItemColorHighLight(result.getSecondaryColor());
                } else {
                    branding.setItemColorHighLight(result.getPrimaryColor());
                }
                branding.setTextColorPrimary(result.getTextColor());
                branding.setTextColorPrimaryDark(result.getTextColor());
                branding.setStoreLogoId(result.getStoreLogoId());

                DataManager.getInstance().setBranding(branding);
                // The configuration is saved only here, after versioning and branding have
                // succeeded. If the "/Mobile" fallback was used, that modified configuration is
                // the one saved.
                dao.setConfiguration(configuration);

                // load security pin settings from server
                if (VersioningUtils.getServerLevel() > 3) {
                    // Level 4 and above load store settings first, which then chain to reset
                    // settings; lower levels go straight to reset settings.
                    loadStoreSettings(configuration, requestHandler);
                } else {
                    loadResetSettings(configuration, requestHandler);
                }
            }
        });
    }

    private void loadStoreSettings(final Configuration configuration,
                                   final RequestHandler<Void> requestHandler) {

        String concat = "/Configuration/Settings";
        String URL = configuration.getFullURL() + concat;

        dao.loadStoreSettings(URL, new RequestHandler<StoreSettings>() {
            @Override
            public void onSuccess(StoreSettings result) {
                // A response without mobile security counts as a failure: the caller gets a fresh
                // VolleyError and reset settings are never requested.
                if (result.getMobileSecurity() != null) {
                    DataManager.getInstance().setMobileSecurity(result.getMobileSecurity());
                    loadResetSettings(configuration, requestHandler);
                } else {
                    requestHandler.onError(new VolleyError());
                }
            }

            @Override
            public void onError(VolleyError message) {
                requestHandler.onError(message);
            }
        });
    }

    private void loadResetSettings(final Configuration configuration,
                                   final RequestHandler<Void> requestHandler) {

        String concat = "/Configuration/Reset/Settings";
        String URL = configuration.getFullURL() + concat;

        dao.getResetSettings(URL, new RequestHandler<ResetSettings>() {
            @Override
            public void onSuccess(ResetSettings result) {
                DataManager.getInstance().setResetSettings(result);
                requestHandler.onSuccess(null);
            }

            @Override
            public void onError(VolleyError message) {
                // Reset settings are optional. An error still reports success to the caller and
                // leaves the reset settings in DataManager as they were.
                requestHandler.onSuccess(null);
            }
        });
    }

    public void cancelLoading() {
        dao.cancelLoading();
    }

    public void searchDnsEntry(@NonNull String domainName,
                               final RequestHandler<String> requestHandler) {
        dao.searchDnsEntry(domainName, requestHandler);
    }

    /**
     * Drops the cached branding, reset settings and mobile security; the stored configuration is
     * removed only when removeConfiguration is true.
     */
    public void clearServerSettings(boolean removeConfiguration) {
        if (removeConfiguration) {
            dao.setConfiguration(null);
        }
        DataManager.getInstance().setBranding(null);
        DataManager.getInstance().setResetSettings(null);
        DataManager.getInstance().setMobileSecurity(null);
    }

    public String getSecurityPin() {
        return dao.getSecurityPin();
    }

    public void setSecurityPin(String securityPin) {
        dao.setSecurityPin(securityPin);
    }

    public void clearSecurityPin() {
        dao.setSecurityPin(null);
    }

    public boolean isSecurityPinSet() {
        return dao.isSecurityPinSet();
    }
}
