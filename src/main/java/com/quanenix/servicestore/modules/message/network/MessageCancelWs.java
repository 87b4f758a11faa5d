/*
 * Cancels a message through an authenticated GET with no body, and reports a delay of one
 * DateTimeUtils.SECOND through DelayedRequest.
 */
package com.quanenix.servicestore.modules.message.network;

import com.android.volley.DelayedRequest;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;

public class MessageCancelWs extends AuthRequest<Void> implements DelayedRequest {

    public MessageCancelWs(String authToken, String url, RequestHandler<Void> responseHandler) {
        super(authToken, Method.GET, url, responseHandler);
    }

    @Override
    public long getDelay() {
        // Half the delay used by the mark-all-read and process-message requests.
        return DateTimeUtils.SECOND;
    }
}
