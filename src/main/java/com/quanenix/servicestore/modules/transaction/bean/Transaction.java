/*
 * A Serializable transaction record mapped by Jackson from capitalized JSON keys such as Id or
 * UtcStartDate. Next to the raw fields it keeps auxiliary values that are never part of the JSON.
 * Setting State or Direction immediately converts the text into a string resource id through the
 * matching deserializer, and getStateRes and getDirectionRes return that stored id. The selected
 * flag holds list-selection state that the JSON does not carry.
 */
package com.quanenix.servicestore.modules.transaction.bean;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.transaction.utils.TransactionDirectionDeserializer;
import com.quanenix.servicestore.modules.transaction.utils.TransactionStateDeserializer;

import java.io.Serializable;
import java.util.Date;

/**
 * These three auxiliary properties are excluded from JSON mapping. Because they are not transient,
 * Java serialization of the object still carries them.
 */
@JsonIgnoreProperties({"directionRes", "stateRes", "selected"})
public class Transaction implements Serializable
{
    @JsonProperty("Id")
    private String id;

    @JsonProperty("PersonName")
    private String personName;

    @JsonProperty("ServiceId")
    private String serviceId;

    @JsonProperty("PersonId")
    private String personId;

    @JsonProperty("RequesterId")
    private String requesterId;

    @JsonProperty("ServiceThumbnailId")
    private String serviceThumbnailId;

    @JsonProperty("PersonThumbnailId")
    private String personThumbnailId;

    @JsonProperty("RequesterThumbnailId")
    private String requesterThumbnailId;

    @JsonProperty("ServiceName")
    private String serviceName;

    @JsonProperty("RequesterName")
    private String requesterName;

    @JsonProperty("UtcStartDate")
    private Date utcStartDate;

    @JsonProperty("UtcEndDate")
    private Date utcEndDate;

    // A primitive, so it reads 0 when the key is absent.
    @JsonProperty("DurationSeconds")
    private int durationSeconds;

    @JsonProperty("State")
    private String state;

    @JsonProperty("Direction")
    private String direction;
    @JsonProperty("Status")
    private TransactionStatusInformation status;

    // Aux
    private int directionRes, stateRes;
    // Starts false for every object, because JSON never sets it.
    private boolean selected;

    @JsonProperty("InstanceId")
    private String instanceId;

    @JsonProperty("InstanceDescription")
    private String instanceDescription;

    @Nullable
    @JsonProperty("Id")
    public String getId()
    {
        return this.id;
    }

    @JsonProperty("Id")
    public void setId(@Nullable String id)
    {
        this.id = id;
    }

    @Nullable
    @JsonProperty("PersonName")
    public String getPersonName()
    {
        return this.personName;
    }

    @JsonProperty("PersonName")
    public void setPersonName(@Nullable String personName)
    {
        this.personName = personName;
    }

    @Nullable
    @JsonProperty("ServiceId")
    public String getServiceId()
    {
        return this.serviceId;
    }

    @JsonProperty("ServiceId")
    public void setServiceId(@Nullable String serviceId)
    {
        this.serviceId = serviceId;
    }

    @Nullable
    @JsonProperty("PersonId")
    public String getPersonId()
    {
        return this.personId;
    }

    @JsonProperty("PersonId")
    public void setPersonId(@Nullable String personId)
    {
        this.personId = personId;
    }

    @Nullable
    @JsonProperty("RequesterId")
    public String getRequesterId()
    {
        return this.requesterId;
    }

    @JsonProperty("RequesterId")
    public void setRequesterId(@Nullable String requesterId)
    {
        this.requesterId = requesterId;
    }

    @Nullable
    @JsonProperty("ServiceThumbnailId")
    public String getServiceThumbnailId()
    {
        return this.serviceThumbnailId;
    }

    @JsonProperty("ServiceThumbnailId")
    public void setServiceThumbnailId(@Nullable String serviceThumbnailId)
    {
        this.serviceThumbnailId = serviceThumbnailId;
    }

    @Nullable
    @JsonProperty("PersonThumbnailId")
    public String getPersonThumbnailId()
    {
        return this.personThumbnailId;
    }

    @JsonProperty("PersonThumbnailId")
    public void setPersonThumbnailId(@Nullable String personThumbnailId)
    {
        this.personThumbnailId = personThumbnailId;
    }

    @Nullable
    @JsonProperty("RequesterThumbnailId")
    public String getRequesterThumbnailId()
    {
        return this.requesterThumbnailId;
    }

    @JsonProperty("RequesterThumbnailId")
    public void setRequesterThumbnailId(@Nullable String requesterThumbnailId)
    {
        this.requesterThumbnailId = requesterThumbnailId;
    }

    @Nullable
    @JsonProperty("ServiceName")
    public String getServiceName()
    {
        return this.serviceName;
    }

    @JsonProperty("ServiceName")
    public void setServiceName(@Nullable String serviceName)
    {
        this.serviceName = serviceName;
    }

    @Nullable
    @JsonProperty("RequesterName")
    public String getRequesterName()
    {
        return this.requesterName;
    }

    @JsonProperty("RequesterName")
    public void setRequesterName(@Nullable String requesterName)
    {
        this.requesterName = requesterName;
    }

    @Nullable
    @JsonProperty("UtcStartDate")
    public Date getUtcStartDate()
    {
        return this.utcStartDate;
    }

    @JsonProperty("UtcStartDate")
    public void setUtcStartDate(@Nullable Date utcStartDate)
    {
        this.utcStartDate = utcStartDate;
    }

    @Nullable
    @JsonProperty("UtcEndDate")
    public Date getUtcEndDate()
    {
        return this.utcEndDate;
    }

    @JsonProperty("UtcEndDate")
    public void setUtcEndDate(@Nullable Date utcEndDate)
    {
        this.utcEndDate = utcEndDate;
    }

    @JsonProperty("DurationSeconds")
    public int getDurationSeconds()
    {
        return this.durationSeconds;
    }

    @JsonProperty("DurationSeconds")
    public void setDurationSeconds(int durationSeconds)
    {
        this.durationSeconds = durationSeconds;
    }

    @Nullable
    @JsonProperty("State")
    public String getState()
    {
        return this.state;
    }

    @JsonProperty("State")
    public void setState(@Nullable String state)
    {
        this.state = state;

        // The resource id is recomputed on every call. Jackson maps State through this annotated
        // setter, so the id is derived while parsing.
        this.stateRes = TransactionStateDeserializer.deserialize(this.state);
    }

    @Nullable
    @JsonProperty("Direction")
    public String getDirection()
    {
        return this.direction;
    }

    @JsonProperty("Direction")
    public void setDirection(@Nullable String direction)
    {
        this.direction = direction;

        // Keeps directionRes in step with direction the same way setState does for stateRes.
        this.directionRes = TransactionDirectionDeserializer.deserialize(this.direction);
    }

    @Nullable
    @JsonProperty("Status")
    public TransactionStatusInformation getStatus()
    {
        return this.status;
    }

    @JsonProperty("Status")
    public void setStatus(@Nullable TransactionStatusInformation status)
    {
        this.status = status;
    }

    // Returns the id stored by the most recent setState call, or 0 if none has happened.
    @StringRes
    public int getStateRes()
    {
        return stateRes;
    }

    @StringRes
    public int getDirectionRes()
    {
        return directionRes;
    }

    // Pure client-side flag, toggled through setSelected.
    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    @Nullable
    @JsonProperty("InstanceId")
    public String getInstanceId()
    {
        return this.instanceId;
    }

    @JsonProperty("InstanceId")
    public void setInstanceId(@Nullable String instanceId)
    {
        this.instanceId = instanceId;
    }

    @Nullable
    @JsonProperty("InstanceDescription")
    public String getInstanceDescription()
    {
        return this.instanceDescription;
    }

    @JsonProperty("InstanceDescription")
    public void setInstanceDescription(@Nullable String instanceDescription)
    {
        this.instanceDescription = instanceDescription;
    }

}
