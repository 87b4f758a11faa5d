/*
 * Holds the JSON form of an organization-tree attribute: root, selected and initial ids, the
 * selected path, the nested ListItems tree and cascading-dropdown display settings. Jackson reads
 * through the annotated setters. Setting ListItems therefore also rebuilds a flattened copy of the
 * tree by handing it to Globals.flattenListAttributeTree. The flat copy and the OrganizationCheck
 * result live only in memory and are left out of JSON. Callers must replace ListItems through the
 * setter for the flat copy to follow it.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.message.network.OrganizationCheck;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both names are skipped when writing and ignored when reading, so the flat list and check result
 * never round-trip and must be rebuilt or reassigned after a read.
 */
@JsonIgnoreProperties({"flatListItems", "checkResult"})
public class OrganizationAttributeValue implements Serializable {

    @JsonProperty("RootId")
    private String rootId;
    @JsonProperty("SelectedId")
    private String selectedId;
    @JsonProperty("InitialId")
    private String initialId;

    @JsonProperty("SelectedPath")
    private String selectedPath;

    @JsonProperty("ListItems")
    private List<ListAttributeItem> listItems = new ArrayList<>();

    // Defaults to false, while the dropdown configuration below stays null unless the JSON
    // supplies it.
    @JsonProperty("DisplayAsCascadingDropdowns")
    private boolean displayAsCascadingDropdowns = false;

    @JsonProperty("CascadingDropdownConfiguration")
    private CascadingDropdownConfiguration cascadingDropdownConfiguration;
    @JsonProperty("IncludeSubChildren")
    private boolean includeSubChildren;

    // Derived from listItems and refreshed only by setListItems, so adding to the list returned by
    // getListItems leaves this copy stale.
    private List<ListAttributeItem> flatListItems = new ArrayList<>();

    private OrganizationCheck checkResult;

    public OrganizationAttributeValue() {
    }

    @JsonProperty("RootId")
    public String getRootId() {
        return rootId;
    }

    @JsonProperty("RootId")
    public void setRootId(String RootId) {
        this.rootId = RootId;
    }

    @JsonProperty("SelectedId")
    public String getSelectedId() {
        return selectedId;
    }

    @JsonProperty("SelectedId")
    public void setSelectedId(String SelectedId) {
        this.selectedId = SelectedId;
    }

    @JsonProperty("InitialId")
    public String getInitialId() {
        return initialId;
    }

    @JsonProperty("InitialId")
    public void setInitialId(String InitialId) {
        this.initialId = InitialId;
    }

    @JsonProperty("SelectedPath")
    public String getSelectedPath() {
        return selectedPath;
    }

    @JsonProperty("SelectedPath")
    public void setSelectedPath(String SelectedPath) {
        this.selectedPath = SelectedPath;
    }

    @JsonProperty("ListItems")
    public List<ListAttributeItem> getListItems() {
        return listItems;
    }

    @JsonProperty("ListItems")
    public void setListItems(List<ListAttributeItem> ListItems) {
        this.listItems = ListItems;
        // A fresh list is made before flattening so entries from an earlier tree are not mixed
        // with the new one; a null argument goes on unchanged to the flattening call.
        this.flatListItems = new ArrayList<ListAttributeItem>();
        Globals.flattenListAttributeTree(this.flatListItems, ListItems, 0);
    }

    // Carries no JSON annotation and is ignored at class level; it reflects the tree as of the
    // last setListItems call.
    public List<ListAttributeItem> getFlatListItems() {
        return flatListItems;
    }

    @JsonProperty("DisplayAsCascadingDropdowns")
    public boolean getDisplayAsCascadingDropdowns() {
        return displayAsCascadingDropdowns;
    }

    @JsonProperty("DisplayAsCascadingDropdowns")
    public void setDisplayAsCascadingDropdowns(boolean displayAsCascadingDropdowns) {
        this.displayAsCascadingDropdowns = displayAsCascadingDropdowns;
    }


    @JsonProperty("CascadingDropdownConfiguration")
    public CascadingDropdownConfiguration getCascadingDropdownConfiguration() {
        return cascadingDropdownConfiguration;
    }

    @JsonProperty("CascadingDropdownConfiguration")
    public void setCascadingDropdownConfiguration(CascadingDropdownConfiguration cascadingDropdownConfiguration) {
        this.cascadingDropdownConfiguration = cascadingDropdownConfiguration;
    }

    @JsonProperty("IncludeSubChildren")
    public boolean isIncludeSubChildren() {
        return includeSubChildren;
    }

    @JsonProperty("IncludeSubChildren")
    public void setIncludeSubChildren(boolean includeSubChildren) {
        this.includeSubChildren = includeSubChildren;
    }

    // Not serialized; returns whatever was stored through setCheckResult, or null if nothing was.
    public OrganizationCheck getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(OrganizationCheck checkResult) {
        this.checkResult = checkResult;
    }
}
