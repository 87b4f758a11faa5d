/*
 * Authenticated GET request for a delegation at the given URL. It passes the token, URL and
 * handler to AuthRequest with the result typed as Delegation.
 */
package com.quanenix.servicestore.modules.settings.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.Delegation;

public class GetDelegationWs extends AuthRequest<Delegation> {

    public GetDelegationWs(String authToken, String url,
                            RequestHandler<Delegation> requestHandler) {
        super(authToken, Method.GET, url, requestHandler);
    }
}
