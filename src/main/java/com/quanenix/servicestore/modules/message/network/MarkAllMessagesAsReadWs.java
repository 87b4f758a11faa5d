/*
 * Posts an authenticated request with no body that marks all messages as read, and reports a delay
 * through DelayedRequest.
 */
package com.quanenix.servicestore.modules.message.network;

import android.support.annotation.NonNull;

import com.android.volley.DelayedRequest;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;

public class MarkAllMessagesAsReadWs extends AuthRequest<Void> implements DelayedRequest {
    public MarkAllMessagesAsReadWs(String authToken, String url, @NonNull RequestHandler<Void> responseHandler) {
        super(authToken, Method.POST, url, responseHandler);
    }

    @Override
    public long getDelay() {
        // Twice DateTimeUtils.SECOND; the 2L literal keeps the product in long arithmetic.
        return 2L*DateTimeUtils.SECOND;
    }
}
