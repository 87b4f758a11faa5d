/*
 * Jackson bean for the delegation block: each field is read and written under the JSON name on its
 * annotation, and the getter and setter carry the same name, so one object serves both directions.
 * It is Serializable, so it can sit inside the Serializable UserBase.
 */
package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * The user's delegation settings. A null date means an open bound; an empty or all-zero
 * DelegateeId means no delegatee.
 */
public class Delegation implements Serializable {

    @JsonProperty("Id")
    private String id;

    /**
     * DelegatorId and DelegateeId are kept as plain strings, and no format check is done here.
     */
    @JsonProperty("DelegatorId")
    private String delegatorId;

    @JsonProperty("DelegateeId")
    private String delegateeId;

    /**
     * A missing Enabled key leaves false, so the delegation then reads as switched off.
     */
    @JsonProperty("Enabled")
    private boolean enabled;

    /**
     * StartDate and EndDate have no serializer of their own here, so the mapper's date handling
     * decides their text form.
     */
    @JsonProperty("StartDate")
    private Date startDate;

    @JsonProperty("EndDate")
    private Date endDate;

    /**
     * Like Enabled, this defaults to false when the key is absent.
     */
    @JsonProperty("IncludePendingTransactions")
    private boolean includePendingTransactions;

    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @JsonProperty("Id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("DelegatorId")
    public String getDelegatorId() {
        return delegatorId;
    }

    @JsonProperty("DelegatorId")
    public void setDelegatorId(String delegatorId) {
        this.delegatorId = delegatorId;
    }

    @JsonProperty("DelegateeId")
    public String getDelegateeId() {
        return delegateeId;
    }

    @JsonProperty("DelegateeId")
    public void setDelegateeId(String delegateeId) {
        this.delegateeId = delegateeId;
    }

    @JsonProperty("Enabled")
    public boolean isEnabled() {
        return enabled;
    }

    @JsonProperty("Enabled")
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @JsonProperty("StartDate")
    public Date getStartDate() {
        return startDate;
    }

    @JsonProperty("StartDate")
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("EndDate")
    public Date getEndDate() {
        return endDate;
    }

    @JsonProperty("EndDate")
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @JsonProperty("IncludePendingTransactions")
    public boolean isIncludePendingTransactions() {
        return includePendingTransactions;
    }

    @JsonProperty("IncludePendingTransactions")
    public void setIncludePendingTransactions(boolean includePendingTransactions) {
        this.includePendingTransactions = includePendingTransactions;
    }
}
