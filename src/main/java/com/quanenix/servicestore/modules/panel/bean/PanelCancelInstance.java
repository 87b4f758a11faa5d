/*
 * One service and person pair together with the instance ids to cancel for them, mapped to the
 * JSON keys ServiceId, PersonId and InstanceIds. PanelsCancelCheck sends a list of these, and
 * PanelInstancesContainer keeps them as its implicit list.
 */
package com.quanenix.servicestore.modules.panel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PanelCancelInstance implements Serializable {

    @JsonProperty("ServiceId")
    private String serviceId;

    @JsonProperty("PersonId")
    private String personId;

    @JsonProperty("InstanceIds")
    private List<String> instanceIds;

    @JsonProperty("ServiceId")
    public String getServiceId() {
        return serviceId;
    }

    @JsonProperty("ServiceId")
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @JsonProperty("PersonId")
    public String getPersonId() {
        return personId;
    }

    @JsonProperty("PersonId")
    public void setPersonId(String personId) {
        this.personId = personId;
    }

    @JsonProperty("InstanceIds")
    public List<String> getInstanceIds() {
        return instanceIds;
    }

    /**
     * The list is stored as passed, so later changes made by the caller show up here.
     */
    @JsonProperty("InstanceIds")
    public void setInstanceIds(List<String> instanceIds) {
        this.instanceIds = instanceIds;
    }
}
