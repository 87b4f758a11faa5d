package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A message that asks the user for a token (PIN).
 */
public class PinDetails extends ExtraMessageDetails {

    @JsonProperty("Token")
    private String token;

    @JsonProperty("Token")
    public String getToken() {
        return token;
    }

    @JsonProperty("Token")
    public void setToken(String token) {
        this.token = token;
    }
}
