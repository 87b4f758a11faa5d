/*
 * Jackson maps one rating entry from the Rating, Name and TimeStamp keys, with no checks on any of
 * them.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * One user's rating of a service, in stars.
 */
public class ServiceRating implements Serializable {

    /**
     * A float, so fractional values pass through unchanged; nothing clamps the value to a range.
     */
    @JsonProperty("Rating")
    private float rating;

    @JsonProperty("Name")
    private String name;

    /**
     * Jackson parses this into a java.util.Date according to the mapper's date settings.
     */
    @JsonProperty("TimeStamp")
    private Date timeStamp;

    @JsonProperty("Rating")
    public float getRating() {
        return rating;
    }

    @JsonProperty("Rating")
    public void setRating(float rating) {
        this.rating = rating;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("TimeStamp")
    public Date getTimeStamp() {
        return timeStamp;
    }

    @JsonProperty("TimeStamp")
    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }
}
