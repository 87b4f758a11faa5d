/*
 * Date-time attribute value with an optional instruction to prefill the current date and time,
 * plus a client-only prePopulateUsed flag that is excluded from JSON.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties({"prePopulateUsed"})
public class DateTimeValue implements Serializable
{

    @JsonProperty("Value")
    private Date Value;
    @JsonProperty("PrePopulateWithCurrentDateTime")
    private boolean prePopulateWithCurrentDateTime;
    private boolean prePopulateUsed;

    @JsonProperty("Value")
    public Date getValue()
    {
        return Value;
    }

    @JsonProperty("Value")
    public void setValue(Date Value)
    {
        this.Value = Value;
    }

    @JsonProperty("PrePopulateWithCurrentDateTime")
    public boolean isPrePopulateWithCurrentDateTime()
    {
        return prePopulateWithCurrentDateTime;
    }

    @JsonProperty("PrePopulateWithCurrentDateTime")
    public void setPrePopulateWithCurrentDateTime(boolean prePopulateWithCurrentDateTime)
    {
        this.prePopulateWithCurrentDateTime = prePopulateWithCurrentDateTime;
        // prePopulateUsed starts as the inverse of the flag. With prefill requested it is false,
        // meaning the prefill has not been applied yet; with prefill off it is true, leaving
        // nothing to apply. After that, only setPrePopulateUsed changes it.
        prePopulateUsed = !prePopulateWithCurrentDateTime;
    }

    public boolean isPrePopulateUsed()
    {
        return prePopulateUsed;
    }

    public void setPrePopulateUsed(boolean prePopulateUsed)
    {
        this.prePopulateUsed = prePopulateUsed;
    }

}
