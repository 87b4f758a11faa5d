/*
 * Posts a Message as a JSON body to the given URL with authentication, and reports a delay through
 * DelayedRequest. The Message is fixed at construction, and getBody serializes it with the shared
 * sObjectMapper each time the body is requested.
 */
package com.quanenix.servicestore.modules.message.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DelayedRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.Message;

public class ProcessMessageWs extends AuthRequest<Void> implements DelayedRequest {
    private final Message message;

    public ProcessMessageWs(Message message, String authToken, String url, RequestHandler<Void> responseHandler) {
        super(authToken, Method.POST, url, responseHandler);
        this.message = message;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = null;

        try {
            // If Jackson cannot serialize the message, the exception is swallowed and the method
            // returns null.
            body = sObjectMapper.writeValueAsBytes(message);
        } catch (JsonProcessingException ignored) {

        }

        return body;
    }

    @Override
    public String getBodyContentType() {
        // This must match the JSON that getBody produces, so the server parses the body as JSON.
        return "application/json";
    }

    @Override
    public long getDelay() {
        return 2L*DateTimeUtils.SECOND;
    }
}
