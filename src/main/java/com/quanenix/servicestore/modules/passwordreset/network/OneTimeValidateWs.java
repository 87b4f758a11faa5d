/*
 * Posts a user-entered code as a small JSON-style body under the Reset-Token name, as a
 * DelayedRequest with a delay of three DateTimeUtils.SECOND units.
 */
package com.quanenix.servicestore.modules.passwordreset.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DelayedRequest;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;

public class OneTimeValidateWs extends AuthRequest<BooleanResult> implements DelayedRequest {

    /**
     * Set once in the constructor and read only when the body is built.
     */
    private String pin;

    public OneTimeValidateWs(String pin, String url, String resetToken, RequestHandler<BooleanResult> requestHandler) {
        super(resetToken, Method.POST, url, requestHandler);
        this.pin = pin;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The pin is inserted verbatim between quotes; for pin 4821 the body is {Result:"4821"},
        // and getBytes uses the platform default charset.
        String result = "{Result:\"" + pin + "\"}";
        return result.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    protected String getAuthTokenName() {
        return "Reset-Token";
    }

    @Override
    public long getDelay() {
        return 3 * DateTimeUtils.SECOND;
    }
}
