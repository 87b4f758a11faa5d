package com.quanenix.servicestore.modules.loading.network;

import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.data.BaseRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.LoginDTO;
import com.quanenix.servicestore.modules.loading.bean.LoginParameters;

/**
 * Service responsible for login as an user.
 * This is a POST service with some input data and some output data.
 */
public class LoginWs extends BaseRequest<LoginDTO> {

    /**
     * The login parameters as a class
     */
    private final LoginParameters model;

    /**
     * Service constructor.
     *
     * @param loginParameters The login parameters instance.
     * @param url             The service url.
     */
    public LoginWs(LoginParameters loginParameters, String url, @NonNull RequestHandler<LoginDTO> requestHandler) {
        // POST without a token. The credentials travel only in the JSON body.
        super(Method.POST, url, requestHandler);
        model = loginParameters;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] models = null;
        try {
            // If serialization fails, the exception is dropped and the body is null.
            models = sObjectMapper.writeValueAsBytes(model);
        } catch (JsonProcessingException ignored) {

        }
        return models;
    }


    @Override
    public String getBodyContentType() {
        // Matches the JSON produced by getBody.
        return "application/json";
    }
}
