/*
 * Jackson reads and writes each row through the Name, DisplayName, IsSeparator and AttributeValue
 * keys. ProvideInformationPage keeps these rows in its Fields list.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One row of a provide-information page: an attribute to fill in, or a separator label.
 */
public class ProvideInformationField implements Serializable {

    @JsonProperty("Name")
    private String name;

    /**
     * Held apart from Name; nothing here falls back from one to the other.
     */
    @JsonProperty("DisplayName")
    private String displayName;

    /**
     * False unless set, so a row counts as an input until the JSON marks it as a separator.
     */
    @JsonProperty("IsSeparator")
    private boolean separator;

    /**
     * Has no default and stays null when the key is absent.
     */
    @JsonProperty("AttributeValue")
    private AttributeValue attributeValue;

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("DisplayName")
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty("DisplayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonProperty("IsSeparator")
    public boolean isSeparator() {
        return separator;
    }

    @JsonProperty("IsSeparator")
    public void setSeparator(boolean separator) {
        this.separator = separator;
    }

    @JsonProperty("AttributeValue")
    public AttributeValue getAttributeValue() {
        return attributeValue;
    }

    @JsonProperty("AttributeValue")
    public void setAttributeValue(AttributeValue attributeValue) {
        this.attributeValue = attributeValue;
    }
}
