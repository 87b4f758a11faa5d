package com.quanenix.servicestore.modules.loading.network;

import com.quanenix.servicestore.data.BaseRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.StoreSettings;

/**
 * Service responsible for getting the configuration settings resource.
 * <p>
 * The settings resource has the configuration that defines special
 * features for the store.
 * </p>
 */
public class ConfigurationSettingsWs extends BaseRequest<StoreSettings> {
    /**
     * Builds the service.
     *
     * @param url            The service url.
     * @param requestHandler Response handler
     */
    public ConfigurationSettingsWs(String url, RequestHandler<StoreSettings> requestHandler) {
        // Unauthenticated GET. Unlike the other reads in this package, the handler is not marked
        // non-null here.
        super(Method.GET, url, requestHandler);
    }
}
