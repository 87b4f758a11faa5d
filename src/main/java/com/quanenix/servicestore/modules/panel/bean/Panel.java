/*
 * Jackson-mapped description of a panel, with each field pinned to a PascalCase JSON key on both
 * field and accessors. Setting DefaultTab also derives an int resource value through
 * PanelDefaultTabDeserializer and stores it in defaultTabRes. That derived field exists only on
 * the client, and the class is Serializable so a panel can travel as a whole object.
 */
package com.quanenix.servicestore.modules.panel.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.panel.utils.PanelDefaultTabDeserializer;

import java.io.Serializable;

/**
 * defaultTabRes is excluded from JSON, so it is neither written out nor read in, and is only ever
 * filled by setDefaultTab.
 */
@JsonIgnoreProperties({"defaultTabRes"})
public class Panel implements Serializable {

    @JsonProperty("Id")
    private String id;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Description")
    private String description;

    @JsonProperty("HasOrganizations")
    private boolean hasOrganizations;

    @JsonProperty("HasCategories")
    private boolean hasCategories;

    @JsonProperty("DefaultTab")
    private String defaultTab;

    @JsonProperty("ShowPeopleTab")
    private boolean showPeopleTab;

    @JsonProperty("ShowServicesTab")
    private boolean showServicesTab;

    // Stays 0 until setDefaultTab runs, so a panel whose JSON has no DefaultTab key keeps 0 here.
    private int defaultTabRes = 0;

    @JsonProperty("ShowPeopleTab")
    public boolean getShowPeopleTab() {
        return showPeopleTab;
    }

    @JsonProperty("ShowPeopleTab")
    public void setShowPeopleTab(boolean showPeopleTab) {
        this.showPeopleTab = showPeopleTab;
    }

    @JsonProperty("ShowServicesTab")
    public boolean getShowServicesTab() {
        return showServicesTab;
    }

    @JsonProperty("ShowServicesTab")
    public void setShowServicesTab(boolean showServicesTab) {
        this.showServicesTab = showServicesTab;
    }

    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @JsonProperty("Id")
    public void setId(String id) {
        this.id = id;
    }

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

    @JsonProperty("HasOrganizations")
    public boolean getHasOrganizations() {
        return hasOrganizations;
    }

    @JsonProperty("HasOrganizations")
    public void setHasOrganizations(boolean hasOrganizations) {
        this.hasOrganizations = hasOrganizations;
    }


    @JsonProperty("HasCategories")
    public boolean getHasCategories() {
        return hasCategories;
    }


    @JsonProperty("HasCategories")
    public void setHasCategories(boolean hasCategories) {
        this.hasCategories = hasCategories;
    }

    @JsonProperty("DefaultTab")
    public String getDefaultTab() {
        return defaultTab;
    }


    // Jackson prefers an annotated setter to the field when reading, so deserializing a panel goes
    // through this method and fills defaultTabRes as a side effect.
    @JsonProperty("DefaultTab")
    public void setDefaultTab(String defaultTab) {
        this.defaultTab = defaultTab;
        // Recomputed on every call, so the resource value always follows the latest DefaultTab
        // string, including null.
        defaultTabRes = PanelDefaultTabDeserializer.deserialize(defaultTab);
    }

    public int getDefaultTabRes() {
        return defaultTabRes;
    }
}
