package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One entry of a list or organization value; ListItems holds its children. level is written by
 * the flatten step and displayText is derived, so both are kept out of JSON.
 */
@JsonIgnoreProperties({"level", "displayText"})
public class ListAttributeItem implements Serializable {

    @JsonProperty("Value")
    private String value;

    @JsonProperty("Description")
    private String description;

    @JsonProperty("ColumnValues")
    private Map<String, String> columnValues;

    @JsonProperty("ListItems")
    private List<ListAttributeItem> listItems;

    private int level;

    @JsonProperty("Value")
    public String getValue() {
        return value;
    }

    @JsonProperty("Value")
    public void setValue(String value) {
        this.value = value;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The label shown to the user: the description, or the value when there is none.
     */
    public String getDisplayText() {
        return description == null || description.isEmpty() ? value : description;
    }

    @JsonProperty("ColumnValues")
    public Map<String, String> getColumnValues() {
        return columnValues;
    }

    @JsonProperty("ColumnValues")
    public void setColumnValues(Map<String, String> columnValues) {
        this.columnValues = columnValues;
    }

    @JsonProperty("ListItems")
    public List<ListAttributeItem> getListItems() {
        return listItems;
    }

    @JsonProperty("ListItems")
    public void setListItems(List<ListAttributeItem> listItems) {
        this.listItems = listItems;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
