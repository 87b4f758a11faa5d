package com.quanenix.servicestore.core.push.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The visible part of a push message. Recent alerts are kept as a JSON list in the preferences.
 */
public class Alert implements Serializable {

    @JsonProperty("Title")
    private String title;

    @JsonProperty("Body")
    private String body;

    @JsonProperty("Title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("Title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("Body")
    public String getBody() {
        return body;
    }

    @JsonProperty("Body")
    public void setBody(String body) {
        this.body = body;
    }
}
