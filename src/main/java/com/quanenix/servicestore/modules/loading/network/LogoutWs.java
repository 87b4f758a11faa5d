/*
 * Posts a logout request whose JSON body carries the given token under a Result key. The response
 * type is Void, so the handler learns only whether the call succeeded.
 */
package com.quanenix.servicestore.modules.loading.network;

import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.quanenix.servicestore.data.BaseRequest;
import com.quanenix.servicestore.data.RequestHandler;

public class LogoutWs extends BaseRequest<Void> {

    private final String token;

    public LogoutWs(String token, String url, @NonNull RequestHandler<Void> requestHandler) {
        super(Method.POST, url, requestHandler);
        this.token = token;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Builds the body by concatenation, e.g. token abc gives {Result:"abc"}; getBytes uses the
        // platform default charset.
        String body = "{Result:\"" + token + "\"}";
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
