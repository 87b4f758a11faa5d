/*
 * Authenticated GET shared by the one-time generate and finish steps and extended for prepare: it
 * names its token Reset-Token, reports a delay of three DateTimeUtils.SECOND units and uses the
 * general server error string for timeouts.
 */
package com.quanenix.servicestore.modules.passwordreset.network;

import com.android.volley.DelayedRequest;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;

public class OneTimeWs extends AuthRequest<BooleanResult> implements DelayedRequest {

    public OneTimeWs(String url, String resetToken, RequestHandler<BooleanResult> requestHandler) {
        super(resetToken, Method.GET, url, requestHandler);
    }

    @Override
    protected String getAuthTokenName() {
        return "Reset-Token";
    }

    @Override
    public long getDelay() {
        return 3* DateTimeUtils.SECOND;
    }

    @Override
    protected int getTimeoutMessage() {
        return R.string.str_server_error_general;
    }
}
