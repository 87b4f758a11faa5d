package com.quanenix.servicestore.modules.loading.network;

import android.support.annotation.NonNull;

import com.quanenix.servicestore.data.BaseRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;

/**
 * Service responsible for getting the reset settings resource.
 */
public class ConfigurationResetWs extends BaseRequest<ResetSettings> {
    /**
     * Constructor.
     *
     * @param url            The service url.
     * @param requestHandler Response handler
     */
    public ConfigurationResetWs(String url, @NonNull RequestHandler<ResetSettings> requestHandler) {
        // Unauthenticated GET. The base request types the reply as ResetSettings.
        super(Method.GET, url, requestHandler);
    }
}
