/*
 * Fetches the reset status as a Transaction with an authenticated GET under the Reset-Token name.
 * Its delay of two DateTimeUtils.SECOND units is the shortest among these delayed requests, and
 * timeouts map to the general server error string resource.
 */
package com.quanenix.servicestore.modules.passwordreset.network;

import com.android.volley.DelayedRequest;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

public class PasswordResetStatusWs extends AuthRequest<Transaction> implements DelayedRequest {

    public PasswordResetStatusWs(String url, String resetToken, RequestHandler<Transaction> requestHandler) {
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
        return 2* DateTimeUtils.SECOND;
    }
}
