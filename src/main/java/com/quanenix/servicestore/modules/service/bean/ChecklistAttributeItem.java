/*
 * Jackson maps one checklist entry through the Name and IsChecked keys; the accessors carry the
 * same keys as the fields.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One box of a checklist value.
 */
public class ChecklistAttributeItem implements Serializable {

    @JsonProperty("Name")
    private String name;

    /**
     * False unless the JSON sets IsChecked to true or the client checks the box.
     */
    @JsonProperty("IsChecked")
    private boolean checked;

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("IsChecked")
    public boolean isChecked() {
        return checked;
    }

    @JsonProperty("IsChecked")
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
