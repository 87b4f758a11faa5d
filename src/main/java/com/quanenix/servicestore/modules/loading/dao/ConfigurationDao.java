/*
 * Stores the app configuration and the security PIN in BaseDao's keyed storage, and starts the
 * loading flow's network calls: DNS lookup, version check, branding, reset settings and store
 * settings. Each request gets a fixed tag, and cancelLoading cancels all five by those tags.
 * Results reach the caller only through the RequestHandler passed to each method.
 */
package com.quanenix.servicestore.modules.loading.dao;

import android.support.annotation.NonNull;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.loading.bean.BrandingDTO;
import com.quanenix.servicestore.modules.loading.bean.Configuration;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.loading.bean.StoreSettings;
import com.quanenix.servicestore.modules.loading.bean.Versioning;
import com.quanenix.servicestore.modules.loading.network.BrandingWs;
import com.quanenix.servicestore.modules.loading.network.CheckVersionWs;
import com.quanenix.servicestore.modules.loading.network.ConfigurationResetWs;
import com.quanenix.servicestore.modules.loading.network.ConfigurationSettingsWs;
import com.quanenix.servicestore.modules.loading.network.DnsQueryWs;

public class ConfigurationDao extends BaseDao {

    /**
     * Storage keys for BaseDao; they must stay unchanged for values already saved under them to be
     * found again.
     */
    private static final String SECURITY_PIN = "SECURITY_PIN";
    private static final String CONFIGURATION = "CONFIGURATION";

    public Configuration getConfiguration() {
        return getObject(CONFIGURATION, Configuration.class);
    }

    /**
     * Writes both the persisted copy and DataManager's in-memory copy, so code reading from either
     * sees the same configuration.
     */
    public void setConfiguration(Configuration configuration) {
        setObject(CONFIGURATION, configuration);
        DataManager.getInstance().setConfiguration(configuration);
    }

    public void getVersioning(String url, RequestHandler<Versioning> requestHandler) {
        CheckVersionWs checkVersionWs = new CheckVersionWs(url, requestHandler);
        checkVersionWs.setTag("TAG_CONFIGURATION_VERSIONING");
        // The handler receives a reference to this request before it is submitted.
        requestHandler.setRequest(checkVersionWs);
        RequestManager.getInstance().submit(checkVersionWs);
    }

    public void getBranding(String url, RequestHandler<BrandingDTO> requestHandler) {
        BrandingWs brandingWs = new BrandingWs(url, requestHandler);
        brandingWs.setTag("TAG_CONFIGURATION_BRANDING");
        RequestManager.getInstance().submit(brandingWs);
    }

    public void getResetSettings(String url, RequestHandler<ResetSettings> requestHandler) {
        ConfigurationResetWs configurationResetWs = new ConfigurationResetWs(url, requestHandler);
        // The reset-settings request is the only one in this class marked to suppress errors.
        configurationResetWs.setSuppressError(true);
        configurationResetWs.setTag("TAG_CONFIGURATION_RESET_SETTINGS");
        RequestManager.getInstance().submit(configurationResetWs);
    }

    public void cancelLoading() {
        // The DNS query is cancelled with cancelAsync and the other four with cancel. Every tag
        // here must match the one set in its submit method, or that request is not cancelled.
        cancelAsync("TAG_CONFIGURATION_DNS_QUERY");
        cancel("TAG_CONFIGURATION_BRANDING");
        cancel("TAG_CONFIGURATION_VERSIONING");
        cancel("TAG_CONFIGURATION_RESET_SETTINGS");
        cancel("TAG_CONFIGURATION_STORE_SETTINGS");
    }

    public void searchDnsEntry(@NonNull String subDomain, RequestHandler<String> requestHandler) {
        DnsQueryWs dnsQueryWs = new DnsQueryWs(subDomain, requestHandler);
        dnsQueryWs.setTag("TAG_CONFIGURATION_DNS_QUERY");
        // Only the DNS query is submitted with a string resource, R.string.str_loading, passed to
        // the request manager along with the request.
        RequestManager.getInstance().submit(dnsQueryWs, R.string.str_loading);
    }

    public void loadStoreSettings(String url, RequestHandler<StoreSettings> requestHandler) {
        ConfigurationSettingsWs configurationSettingsWs = new ConfigurationSettingsWs(url, requestHandler);
        configurationSettingsWs.setTag("TAG_CONFIGURATION_STORE_SETTINGS");
        RequestManager.getInstance().submit(configurationSettingsWs);
    }

    public String getSecurityPin() {
        return getObject(SECURITY_PIN, String.class);
    }

    public void setSecurityPin(String pin) {
        setObject(SECURITY_PIN, pin);
    }

    /**
     * Asks BaseDao whether the SECURITY_PIN key exists, without reading or decrypting the stored
     * value.
     */
    public boolean isSecurityPinSet() {
        return exists(SECURITY_PIN);
    }
}
