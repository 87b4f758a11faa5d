/*
 * Serializable status details of a transaction, mapped by Jackson from keys such as ActorName and
 * StatusLevel. Setting MessageType or StatusLevel converts the text into a string resource id
 * through its deserializer. The two Res fields are stored for their getters and are excluded from
 * JSON.
 */
package com.quanenix.servicestore.modules.transaction.bean;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.transaction.utils.TransactionMessageTypeDeserializer;
import com.quanenix.servicestore.modules.transaction.utils.TransactionStatusLevelDeserializer;

import java.io.Serializable;
import java.util.Date;

/**
 * Excludes the two derived ids from JSON mapping. Java serialization still includes them.
 */
@JsonIgnoreProperties({"messageTypeRes", "statusLevelRes"})
public class TransactionStatusInformation implements Serializable
{
    @JsonProperty("ActorName")
    private String actorName;

    @JsonProperty("ActorInfo")
    private ActorInfo actorInfo;

    @JsonProperty("MessageType")
    private String messageType;

    // The postponement arrives both as a raw string and as a parsed Date, each kept in its own
    // field without being derived from the other.
    @JsonProperty("PostponeTime")
    private String postponeTime;

    @JsonProperty("PostponeDate")
    private Date postponeDate;

    @JsonProperty("StatusLevel")
    private String statusLevel;

    @JsonProperty("CustomStatus")
    private String customStatus;

    @JsonProperty("InvokedServiceName")
    private String invokedServiceName;

    // Aux
    private int messageTypeRes, statusLevelRes;

    @Nullable
    @JsonProperty("ActorName")
    public String getActorName()
    {
        return this.actorName;
    }

    @JsonProperty("ActorName")
    public void setActorName(@Nullable String actorName)
    {
        this.actorName = actorName;
    }

    @Nullable
    @JsonProperty("ActorInfo")
    public ActorInfo getActorInfo()
    {
        return this.actorInfo;
    }

    @JsonProperty("ActorInfo")
    public void setActorInfo(@Nullable ActorInfo actorInfo)
    {
        this.actorInfo = actorInfo;
    }

    @Nullable
    @JsonProperty("MessageType")
    public String getMessageType()
    {
        return this.messageType;
    }

    @JsonProperty("MessageType")
    public void setMessageType(@Nullable String messageType)
    {
        this.messageType = messageType;

        // Recomputed on every call, so the id always matches the latest message type set through
        // this setter.
        this.messageTypeRes = TransactionMessageTypeDeserializer.deserialize(this.messageType);
    }

    @Nullable
    @JsonProperty("PostponeTime")
    public String getPostponeTime()
    {
        return this.postponeTime;
    }

    @JsonProperty("PostponeTime")
    public void setPostponeTime(@Nullable String postponeTime)
    {
        this.postponeTime = postponeTime;
    }

    @Nullable
    @JsonProperty("PostponeDate")
    public Date getPostponeDate()
    {
        return this.postponeDate;
    }

    @JsonProperty("PostponeDate")
    public void setPostponeDate(@Nullable Date postponeDate)
    {
        this.postponeDate = postponeDate;
    }

    @Nullable
    @JsonProperty("StatusLevel")
    public String getStatusLevel()
    {
        return this.statusLevel;
    }

    @JsonProperty("StatusLevel")
    public void setStatusLevel(@Nullable String statusLevel)
    {
        this.statusLevel = statusLevel;

        // The parameter is passed instead of the field, which holds the same value after the line
        // above.
        this.statusLevelRes = TransactionStatusLevelDeserializer.deserialize(statusLevel);
    }

    @Nullable
    @JsonProperty("CustomStatus")
    public String getCustomStatus()
    {
        return this.customStatus;
    }

    @JsonProperty("CustomStatus")
    public void setCustomStatus(@Nullable String customStatus)
    {
        this.customStatus = customStatus;
    }

    // 0 until setMessageType has run.
    @StringRes
    public int getMessageTypeRes()
    {
        return messageTypeRes;
    }

    @StringRes
    public int getStatusLevelRes()
    {
        return statusLevelRes;
    }

    @Nullable
    @JsonProperty("InvokedServiceName")
    public String getInvokedServiceName()
    {
        return this.invokedServiceName;
    }

    @JsonProperty("InvokedServiceName")
    public void setInvokedServiceName(@Nullable String invokedServiceName)
    {
        this.invokedServiceName = invokedServiceName;
    }

}
