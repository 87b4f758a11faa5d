/*
 * Reuses OneTimeWs for the prepare step, so it is a delayed GET under the Reset-Token name, and
 * only replaces network-error parsing.
 */
package com.quanenix.servicestore.modules.passwordreset.network;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.WsHelper;

public class OneTimePrepareWs extends OneTimeWs {

    public OneTimePrepareWs(String url, String resetToken, RequestHandler<BooleanResult> requestHandler) {
        super(url, resetToken, requestHandler);
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // The parent's parsed error and the raw one both go to WsHelper, whose return is what this
        // request reports.
        return WsHelper.getPasswordResetError(volleyError, super.parseNetworkError(volleyError));
    }
}
