/*
 * List attribute that holds the selected value and a tree of items. Each setListItems call also
 * rebuilds flatListItems, a flattened copy of the tree, through Globals.flattenListAttributeTree.
 * flatListItems and any incoming FromTable key are excluded from JSON.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.core.utils.Globals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties({"flatListItems", "FromTable"})
public class ListAttributeValue implements Serializable
{
    @JsonProperty("SelectedValue")
    private String SelectedValue;
    @JsonProperty("ListItems")
    private List<ListAttributeItem> ListItems = new ArrayList<>();

    // Rebuilt only in setListItems; edits to the list returned by getListItems do not show up here
    // until the items are set again.
    private List<ListAttributeItem> flatListItems = new ArrayList<>();

    @JsonProperty("SelectedValue")
    public String getSelectedValue()
    {
        return SelectedValue;
    }

    @JsonProperty("SelectedValue")
    public void setSelectedValue(String SelectedValue)
    {
        this.SelectedValue = SelectedValue;
    }

    @JsonProperty("ListItems")
    public List<ListAttributeItem> getListItems()
    {
        return ListItems;
    }

    @JsonProperty("ListItems")
    public void setListItems(List<ListAttributeItem> ListItems)
    {
        this.ListItems = ListItems;

        // A new list is made first so entries from an earlier tree are dropped; 0 is passed as the
        // starting level.
        flatListItems = new ArrayList<>();

        Globals.flattenListAttributeTree(flatListItems, ListItems, 0);
    }

    public List<ListAttributeItem> getFlatListItems()
    {
        return flatListItems;
    }
}
