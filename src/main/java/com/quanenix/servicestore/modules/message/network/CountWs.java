/*
 * Sends an authenticated GET to the given URL and passes the parsed IntegerResult to the handler.
 */
package com.quanenix.servicestore.modules.message.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.IntegerResult;
import com.quanenix.servicestore.data.RequestHandler;

public class CountWs extends AuthRequest<IntegerResult> {

    public CountWs(String token, String url, RequestHandler<IntegerResult> responseHandler) {
        super(token, Method.GET, url, responseHandler);
        // Errors from this count request are flagged as suppressed.
        setSuppressError(true);
    }
}
