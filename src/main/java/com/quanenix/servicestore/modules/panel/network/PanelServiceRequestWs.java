/*
 * Sends a PanelsRequestCheckResult, the result type of the service check, as a JSON POST body, and
 * expects a BooleanResult. It implements DelayedRequest and reports Globals.SERVICE_REFRESH_DELAY
 * as its delay.
 */
package com.quanenix.servicestore.modules.panel.network;

import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.DelayedRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;

public class PanelServiceRequestWs extends AuthRequest<BooleanResult> implements DelayedRequest {

    private final PanelsRequestCheckResult panelsRequestServicesCheckResult;

    public PanelServiceRequestWs(PanelsRequestCheckResult panelsRequestServicesCheckResult, String token, String url, @NonNull RequestHandler<BooleanResult> handler) {
        super(token, Method.POST, url, handler);
        this.panelsRequestServicesCheckResult = panelsRequestServicesCheckResult;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = null;
        try {
            // Serializes the stored check result. If Jackson throws JsonProcessingException, the
            // exception is ignored and getBody returns null.
            body = sObjectMapper.writeValueAsBytes(panelsRequestServicesCheckResult);
        } catch (JsonProcessingException ignored) {
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        // Matches the JSON bytes from getBody, replacing Volley's default form-encoded content
        // type.
        return "application/json";
    }

    @Override
    public long getDelay() {
        // Returns the same Globals constant that PanelServiceCancelWs returns, so requesting and
        // cancelling services share one delay value.
        return Globals.SERVICE_REFRESH_DELAY;
    }
}
