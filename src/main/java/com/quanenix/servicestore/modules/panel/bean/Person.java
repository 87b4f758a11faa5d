/*
 * JSON-mapped person with an id, a name, a picture id, organization contexts, service instances
 * and three counters. It implements SelectableItem, so list screens can toggle a selected flag on
 * each person. That flag is kept out of JSON, so it is client-side state only and starts false on
 * every deserialized person. The class is Serializable as a whole, including the selection.
 */
package com.quanenix.servicestore.modules.panel.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.modules.loading.bean.OrganizationContext;
import com.quanenix.servicestore.modules.service.bean.ServiceInstances;

import java.io.Serializable;
import java.util.List;

/**
 * Listing selected here keeps isSelected and setSelected out of Jackson's reading and writing even
 * though they look like bean accessors.
 */
@JsonIgnoreProperties({"selected"})
public class Person implements Serializable, SelectableItem {

    @JsonProperty("Id")
    private String id;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("PersonPictureId")
    private String personPictureId;

    @JsonProperty("OrganizationContext")
    private List<OrganizationContext> organizationContext;

    // Not marked transient, so Java serialization carries the selection along, while JSON never
    // does.
    private boolean selected;

    // Null when the JSON has no Instances key, since nothing here sets a default.
    @JsonProperty("Instances")
    private List<ServiceInstances> instances;

    // DeliveredCount, MaxInstances and PendingCount fall back to 0 when their keys are absent, so
    // a 0 cannot tell a missing value from a real zero.
    @JsonProperty("DeliveredCount")
    private int deliveredCount;

    @JsonProperty("MaxInstances")
    private int maxInstances;

    @JsonProperty("PendingCount")
    private int pendingCount;

    // The @Override shows that getId, setId and getName are declared by SelectableItem, so code
    // working with selectable items reads the id and name through these methods.
    @Override
    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @Override
    @JsonProperty("Id")
    public void setId(String id) {
        this.id = id;
    }

    @Override
    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("PersonPictureId")
    public String getPersonPictureId() {
        return personPictureId;
    }

    @JsonProperty("PersonPictureId")
    public void setPersonPictureId(String personPictureId) {
        this.personPictureId = personPictureId;
    }

    @JsonProperty("OrganizationContext")
    public List<OrganizationContext> getOrganizationContext() {
        return organizationContext;
    }

    @JsonProperty("OrganizationContext")
    public void setOrganizationContext(List<OrganizationContext> organizationContext) {
        this.organizationContext = organizationContext;
    }


    @Override
    public boolean isSelected() {
        return selected;
    }

    // Only changes local state; nothing here notifies a view, so callers must refresh their list
    // themselves.
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @JsonProperty("Instances")
    public List<ServiceInstances> getInstances() {
        return instances;
    }

    @JsonProperty("Instances")
    public void setInstances(List<ServiceInstances> instances) {
        this.instances = instances;
    }

    @JsonProperty("DeliveredCount")
    public int getDeliveredCount() {
        return deliveredCount;
    }

    @JsonProperty("DeliveredCount")
    public void setDeliveredCount(int deliveredCount) {
        this.deliveredCount = deliveredCount;
    }

    @JsonProperty("MaxInstances")
    public int getMaxInstances() {
        return maxInstances;
    }

    @JsonProperty("MaxInstances")
    public void setMaxInstances(int maxInstances) {
        this.maxInstances = maxInstances;
    }

    @JsonProperty("PendingCount")
    public int getPendingCount() {
        return pendingCount;
    }

    @JsonProperty("PendingCount")
    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }
}
