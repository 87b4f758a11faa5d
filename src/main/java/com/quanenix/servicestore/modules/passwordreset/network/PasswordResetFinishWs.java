/*
 * Final reset request: a GET whose URL already carries the new password and questions token,
 * authenticated under the Reset-Token name. Its delay of five DateTimeUtils.SECOND units is the
 * longest among these delayed requests, and network errors go through WsHelper's password-reset
 * mapping; the handler receives Void.
 */
package com.quanenix.servicestore.modules.passwordreset.network;

import com.android.volley.DelayedRequest;
import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.WsHelper;

public class PasswordResetFinishWs extends AuthRequest<Void> implements DelayedRequest {

    public PasswordResetFinishWs(String url, String resetToken, RequestHandler<Void> requestHandler) {
        super(resetToken, Method.GET, url, requestHandler);
    }

    @Override
    protected String getAuthTokenName() {
        return "Reset-Token";
    }

    @Override
    protected int getTimeoutMessage() {
        return R.string.str_server_error_general;
    }

    @Override
    public long getDelay() {
        return 5 * DateTimeUtils.SECOND;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Both the raw error and the form AuthRequest's parsing yields go to WsHelper, whose
        // return replaces the default.
        return WsHelper.getPasswordResetError(volleyError, super.parseNetworkError(volleyError));
    }
}
