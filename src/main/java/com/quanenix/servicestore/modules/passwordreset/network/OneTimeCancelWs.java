/*
 * Sends the one-time cancel step as an authenticated PUT, naming its token Reset-Token and giving
 * the general server error string resource for timeouts.
 */
package com.quanenix.servicestore.modules.passwordreset.network;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;

public class OneTimeCancelWs extends AuthRequest<BooleanResult> {

    public OneTimeCancelWs(String url, String resetToken, RequestHandler<BooleanResult> requestHandler) {
        // Unlike the other one-time requests it uses PUT and is not a DelayedRequest.
        super(resetToken, Method.PUT, url, requestHandler);
    }

    @Override
    protected String getAuthTokenName() {
        return "Reset-Token";
    }

    @Override
    protected int getTimeoutMessage() {
        return R.string.str_server_error_general;
    }

}
