/*
 * Posts a PanelsCancelCheck as JSON and expects a PanelsCancelCheckResult.
 * PanelDao.removeServicesCheck builds it, and its result type is the body that
 * PanelServiceCancelWs later sends.
 */
package com.quanenix.servicestore.modules.panel.network;

import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PanelsCancelCheck;
import com.quanenix.servicestore.modules.panel.bean.PanelsCancelCheckResult;

public class PanelServiceCancelCheckWs extends AuthRequest<PanelsCancelCheckResult> {

    private final PanelsCancelCheck panelsCancelCheck;

    public PanelServiceCancelCheckWs(PanelsCancelCheck panelsRequestCheck, String token, String url, @NonNull RequestHandler<PanelsCancelCheckResult> handler) {
        super(token, Method.POST, url, handler);
        // The constructor parameter is named panelsRequestCheck, but it is a PanelsCancelCheck and
        // is what getBody serializes.
        this.panelsCancelCheck = panelsRequestCheck;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = null;
        try {
            // If serialization throws JsonProcessingException, the catch does nothing and null is
            // returned instead of a JSON body.
            body = sObjectMapper.writeValueAsBytes(panelsCancelCheck);
        } catch (JsonProcessingException ignored) {
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
