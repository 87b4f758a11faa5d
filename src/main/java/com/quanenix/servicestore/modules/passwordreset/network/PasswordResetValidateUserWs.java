/*
 * Checks the username carried in the URL query with an authenticated GET, naming its token
 * Reset-Token. Unlike the one-time requests it has no delay, and network errors go through
 * WsHelper's password-reset mapping with the parent's parsed error as the second argument.
 */
package com.quanenix.servicestore.modules.passwordreset.network;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.WsHelper;

public class PasswordResetValidateUserWs extends AuthRequest<BooleanResult> {

    public PasswordResetValidateUserWs(String url, String resetToken, RequestHandler<BooleanResult> requestHandler) {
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
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return WsHelper.getPasswordResetError(volleyError, super.parseNetworkError(volleyError));
    }
}
