/*
 * Sends a PanelCriteria as a JSON POST body and expects a PeopleResult in return; PanelDao's
 * criteria overload of getPeople creates it.
 */
package com.quanenix.servicestore.modules.panel.network;

import com.android.volley.AuthFailureError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PanelCriteria;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;

public class PanelPeopleWs extends AuthRequest<PeopleResult> {

    private final PanelCriteria panelCriteria;

    public PanelPeopleWs(PanelCriteria panelCriteria, String token, String url, RequestHandler<PeopleResult> requestHandler) {
        super(token, Method.POST, url, requestHandler);
        this.panelCriteria = panelCriteria;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = null;
        try {
            // Serializes with sObjectMapper from the superclass chain. A JsonProcessingException
            // is swallowed, which leaves body null, so the request then carries no JSON.
            body = sObjectMapper.writeValueAsBytes(panelCriteria);
        } catch (JsonProcessingException ignored) {
        }
        return body;
    }

    /**
     * Declares JSON so the bytes from getBody are not labelled with Volley's default form-encoded
     * type.
     */
    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
