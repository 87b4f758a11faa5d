/*
 * Authenticated request that sets or clears a delegation. A non-null delegation is sent as a JSON
 * POST body, while a null delegation turns the call into a DELETE. The outcome is typed as a
 * BooleanResult.
 */
package com.quanenix.servicestore.modules.settings.network;

import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.Delegation;

public class SetDelegationWs extends AuthRequest<BooleanResult> {

    private Delegation delegation;

    public SetDelegationWs(Delegation delegation, String authToken, String url,
                            @NonNull RequestHandler<BooleanResult> requestHandler) {
        // The HTTP method is chosen once, here: null means DELETE and anything else means POST.
        super(authToken, delegation == null ? Method.DELETE : Method.POST, url, requestHandler);
        this.delegation = delegation;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Stays null if Jackson cannot serialize the delegation, and is returned as null in that
        // case.
        byte[] result = null;
        try {
            // Uses the object mapper inherited from AuthRequest to write the delegation as JSON
            // bytes.
            result = sObjectMapper.writeValueAsBytes(delegation);
        } catch (JsonProcessingException e) {
        }

        return result;
    }
}
