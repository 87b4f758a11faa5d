package com.quanenix.servicestore.core.push.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The payload of a push message: an optional alert and an optional badge count (null for none).
 */
public class Gcm implements Serializable {

    @JsonProperty("Alert")
    private Alert alert;

    @JsonProperty("Badge")
    private Integer badge;

    @JsonProperty("Alert")
    public Alert getAlert() {
        return alert;
    }

    @JsonProperty("Alert")
    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    @JsonProperty("Badge")
    public Integer getBadge() {
        return badge;
    }

    @JsonProperty("Badge")
    public void setBadge(Integer badge) {
        this.badge = badge;
    }
}
