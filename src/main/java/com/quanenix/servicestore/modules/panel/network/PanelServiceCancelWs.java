/*
 * Sends a PanelsCancelCheckResult as a JSON POST body and expects a BooleanResult;
 * PanelDao.removeServices builds it. It also implements DelayedRequest, reporting
 * Globals.SERVICE_REFRESH_DELAY as its delay.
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
import com.quanenix.servicestore.modules.panel.bean.PanelsCancelCheckResult;

public class PanelServiceCancelWs extends AuthRequest<BooleanResult> implements DelayedRequest {

    private final PanelsCancelCheckResult panelsCancelServicesCheckResult;

    public PanelServiceCancelWs(PanelsCancelCheckResult panelsRequestServicesCheckResult, String token, String url, @NonNull RequestHandler<BooleanResult> handler) {
        super(token, Method.POST, url, handler);
        this.panelsCancelServicesCheckResult = panelsRequestServicesCheckResult;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = null;
        try {
            // Turns the stored check result into JSON bytes. On JsonProcessingException, the catch
            // leaves body null, so null is what getBody returns.
            body = sObjectMapper.writeValueAsBytes(panelsCancelServicesCheckResult);
        } catch (JsonProcessingException ignored) {
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        // Matches the JSON produced by getBody instead of Volley's default form-encoded content
        // type.
        return "application/json";
    }

    @Override
    public long getDelay() {
        // Reports the same Globals constant that PanelServiceRequestWs reports, so the two
        // DelayedRequest classes here always share one delay value.
        return Globals.SERVICE_REFRESH_DELAY;
    }
}
