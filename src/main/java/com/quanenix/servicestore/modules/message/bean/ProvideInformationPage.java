/*
 * Jackson maps this page to and from JSON through the capitalized keys on each field and accessor,
 * while the skipped flag stays on the client only. The page owns its list of
 * ProvideInformationField rows and an optional list of conditions. The getters return those stored
 * lists themselves, so callers that change them change the page.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.service.bean.ProvideInformationField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a provide-information form. A page is active unless the server says otherwise.
 * "skipped" is set on the client when the page's condition skips it, and is kept out of JSON.
 */
@JsonIgnoreProperties("skipped")
public class ProvideInformationPage implements Serializable {

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Description")
    private String description;

    @JsonProperty("IsActive")
    private boolean active = true;

    // Never null, so a page without fields shows as empty.
    @JsonProperty("Fields")
    private ArrayList<ProvideInformationField> fields = new ArrayList<>();

    /**
     * Unlike fields, this has no default and stays null when the JSON has no Conditions key.
     */
    @JsonProperty("Conditions")
    private ArrayList<ProvideInfoPageCondition> conditions;

    private boolean skipped;

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("IsActive")
    public boolean isActive() {
        return active;
    }

    @JsonProperty("IsActive")
    public void setActive(boolean active) {
        this.active = active;
    }

    @JsonProperty("Fields")
    public ArrayList<ProvideInformationField> getFields() {
        return fields;
    }

    @JsonProperty("Fields")
    public void setFields(ArrayList<ProvideInformationField> fields) {
        // An explicit null, such as "Fields": null in the JSON, is replaced by a fresh empty list,
        // so getFields never returns null.
        this.fields = fields == null ? new ArrayList<>() : fields;
    }

    @JsonProperty("Conditions")
    public ArrayList<ProvideInfoPageCondition> getConditions() {
        return conditions;
    }

    @JsonProperty("Conditions")
    public void setConditions(ArrayList<ProvideInfoPageCondition> conditions) {
        // Stored as given, null included, so readers of getConditions must check for null.
        this.conditions = conditions;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
