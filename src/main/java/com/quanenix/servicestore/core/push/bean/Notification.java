package com.quanenix.servicestore.core.push.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A received push message: its payload, the area it concerns ("Messages" or "Requests"), the
 * entity, and the id of the person it is addressed to.
 */
public class Notification implements Serializable {

    @JsonProperty("Gcm")
    private Gcm gcm;

    @JsonProperty("Area")
    private String area;

    @JsonProperty("Entity")
    private String entity;

    @JsonProperty("Person")
    private String person;

    @JsonProperty("Gcm")
    public Gcm getGcm() {
        return gcm;
    }

    @JsonProperty("Gcm")
    public void setGcm(Gcm gcm) {
        this.gcm = gcm;
    }

    @JsonProperty("Area")
    public String getArea() {
        return area;
    }

    @JsonProperty("Area")
    public void setArea(String area) {
        this.area = area;
    }

    @JsonProperty("Entity")
    public String getEntity() {
        return entity;
    }

    @JsonProperty("Entity")
    public void setEntity(String entity) {
        this.entity = entity;
    }

    @JsonProperty("Person")
    public String getPerson() {
        return person;
    }

    @JsonProperty("Person")
    public void setPerson(String person) {
        this.person = person;
    }
}
