/*
 * Posts a PanelsRequestCheck as JSON and expects a PanelsRequestCheckResult.
 * PanelDao.requestServicesCheck builds it, and that result type is the body PanelServiceRequestWs
 * later sends.
 */
package com.quanenix.servicestore.modules.panel.network;

import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheck;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;

public class PanelServiceCheckWs extends AuthRequest<PanelsRequestCheckResult> {

    private final PanelsRequestCheck panelsRequestCheck;

    public PanelServiceCheckWs(PanelsRequestCheck panelsRequestCheck, String token, String url, @NonNull RequestHandler<PanelsRequestCheckResult> handler) {
        super(token, Method.POST, url, handler);
        this.panelsRequestCheck = panelsRequestCheck;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = null;
        try {
            // A JsonProcessingException is swallowed here, leaving body null, so the request gets
            // no JSON body at all.
            body = sObjectMapper.writeValueAsBytes(panelsRequestCheck);
        } catch (JsonProcessingException ignored) {
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        // Labels the body as JSON so it is not treated as Volley's default form-encoded content.
        return "application/json";
    }
}
