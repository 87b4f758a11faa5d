package com.quanenix.servicestore.core.push.network;

import com.android.volley.AuthFailureError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;

/**
 * Authenticated PUT that sends a NotificationRegistration as JSON and returns a BooleanResult;
 * AbsNotificationDao stores the registration locally only when that result is true.
 */
public class NotificationUpdateWs extends AuthRequest<BooleanResult> {

    private final NotificationRegistration pushRegistration;

    public NotificationUpdateWs(String authToken, NotificationRegistration pushRegistration, String url, RequestHandler<BooleanResult> handler) {
        super(authToken, Method.PUT, url, handler);

        this.pushRegistration = pushRegistration;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] result = null;

        try {
            // Serialized with the shared mapper when the body is requested; if
            // JsonProcessingException is thrown, the body stays null.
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
