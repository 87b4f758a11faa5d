/*
 * Jackson fills most of this from JSON, and the client adds the selected flag. Id has a getter but
 * no setter, so Jackson sets it directly through the annotated field. The other JSON keys go
 * through their paired accessors.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * One delivered or pending instance of a service. "selected" is client state and is kept out of
 * JSON.
 */
@JsonIgnoreProperties({"selected"})
public class ServiceInstance implements Serializable {

    @JsonProperty("Id")
    private String id;

    // A second identifier held apart from Id; nothing here ties the two together.
    @JsonProperty("InstanceId")
    private String instanceId;

    // A primitive int, so a missing InstanceNo reads as 0.
    @JsonProperty("InstanceNo")
    private int instanceNo;

    @JsonProperty("InstanceDate")
    private Date instanceDate;

    @JsonProperty("Name")
    private String name;

    // A primitive boolean, so a missing Selectable key leaves it false.
    @JsonProperty("Selectable")
    private boolean selectable;

    // Starts false on each parsed instance.
    private boolean selected;

    @JsonProperty("InstanceId")
    public String getInstanceId() {
        return instanceId;
    }

    @JsonProperty("InstanceId")
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    // The only accessor for Id; client code has no setter to change it.
    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @JsonProperty("InstanceNo")
    public int getInstanceNo() {
        return instanceNo;
    }

    @JsonProperty("InstanceNo")
    public void setInstanceNo(int instanceNo) {
        this.instanceNo = instanceNo;
    }

    @JsonProperty("InstanceDate")
    public Date getInstanceDate() {
        return instanceDate;
    }

    @JsonProperty("InstanceDate")
    public void setInstanceDate(Date instanceDate) {
        this.instanceDate = instanceDate;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("Selectable")
    public boolean isSelectable() {
        return selectable;
    }

    @JsonProperty("Selectable")
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
