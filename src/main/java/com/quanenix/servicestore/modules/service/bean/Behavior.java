package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.service.utils.ServiceOpenBehaviorDeserializer;

import java.io.Serializable;

/**
 * How a delivered service is opened. typeRes is derived from Type on the client and is kept out
 * of JSON; it stays 0 for a missing or unknown type.
 */
@JsonIgnoreProperties("typeRes")
public class Behavior implements Serializable {

    @JsonProperty("Type")
    private String type;
    private int typeRes;

    @JsonProperty("Location")
    private String location;

    @JsonProperty("Type")
    public String getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(String type) {
        this.type = type;
        this.typeRes = type == null ? 0 : ServiceOpenBehaviorDeserializer.deserialize(type);
    }

    public int getTypeRes() {
        return typeRes;
    }

    @JsonProperty("Location")
    public String getLocation() {
        return location;
    }

    @JsonProperty("Location")
    public void setLocation(String location) {
        this.location = location;
    }
}
