/*
 * Groups the delivered and pending ServiceInstance lists for one service and person, as read from
 * JSON, along with a ShowInstances flag. It is a plain holder with no derived state. Both lists
 * are null when the JSON omits them.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ServiceInstances {

    /**
     * Package-private rather than private, so classes in the same package can reach the list
     * without the getter.
     */
    @JsonProperty("Delivered")
    List<ServiceInstance> delivered;
    @JsonProperty("Pending")
    List<ServiceInstance> pending;
    /**
     * The capitalized Java field names do not affect JSON, because the annotation fixes the key.
     */
    @JsonProperty("ServiceId")
    private String ServiceId;
    @JsonProperty("PersonId")
    private String PersonId;
    @JsonProperty("ShowInstances")
    private boolean showInstances;


    @JsonProperty("Delivered")
    public List<ServiceInstance> getDelivered() {
        return delivered;
    }

    @JsonProperty("Delivered")
    public void setDelivered(List<ServiceInstance> delivered) {
        this.delivered = delivered;
    }

    @JsonProperty("Pending")
    public List<ServiceInstance> getPending() {
        return pending;
    }

    @JsonProperty("Pending")
    public void setPending(List<ServiceInstance> pending) {
        this.pending = pending;
    }

    @JsonProperty("ServiceId")
    public String getServiceId() {
        return ServiceId;
    }

    @JsonProperty("ServiceId")
    public void setServiceId(String serviceId) {
        this.ServiceId = serviceId;
    }

    @JsonProperty("PersonId")
    public String getPersonId() {
        return PersonId;
    }

    @JsonProperty("PersonId")
    public void setPersonId(String personId) {
        this.PersonId = personId;
    }

    @JsonProperty("ShowInstances")
    public boolean getShowInstances() {
        return showInstances;
    }

    @JsonProperty("ShowInstances")
    public void setShowInstances(boolean showInstances) {
        this.showInstances = showInstances;
    }
}
