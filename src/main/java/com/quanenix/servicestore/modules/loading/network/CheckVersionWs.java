package com.quanenix.servicestore.modules.loading.network;

import android.support.annotation.NonNull;

import com.quanenix.servicestore.data.BaseRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.Versioning;

/**
 * This service checks what's the current api version and the platform.
 */
public class CheckVersionWs extends BaseRequest<Versioning> {
    /**
     * Constructor.
     *
     * @param url            The service url.
     * @param requestHandler Response handler
     */
    public CheckVersionWs(String url, @NonNull RequestHandler<Versioning> requestHandler) {
        // Plain GET with no body or token. The base request types the reply as Versioning.
        super(Method.GET, url, requestHandler);
    }
}
