/*
 * Authenticated PUT that sends a NotificationRegistration as JSON and reports the server's string
 * answer; AbsNotificationWs uses that answer as the device token.
 */
package com.quanenix.servicestore.core.push.network;

import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.StringResult;

public class NotificationRegisterWs extends AuthRequest<StringResult> {

    private final NotificationRegistration pushRegistration;

    public NotificationRegisterWs(String authToken, NotificationRegistration pushRegistration,
                                  String url, @NonNull Response.Listener<StringResult> listener,
                                  @NonNull Response.ErrorListener errorListener) {
        // It takes Volley listeners rather than a RequestHandler, so a RequestFuture can receive
        // the result synchronously.
        super(authToken, Method.PUT, url, listener, errorListener);

        this.pushRegistration = pushRegistration;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] result = null;

        try {
            // Serialized with the shared mapper each time the body is requested, so the handle and
            // language set just before submission are included; on JsonProcessingException the
            // body stays null.
            result = sObjectMapper.writeValueAsBytes(pushRegistration);
        } catch (JsonProcessingException e) {
        }

        return result;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

}
