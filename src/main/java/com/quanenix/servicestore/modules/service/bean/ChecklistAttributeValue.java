/*
 * Jackson wrapper for the items of a checklist attribute, read from the "Items" key.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ChecklistAttributeValue implements Serializable
{

    /**
     * No default list, so items stays null unless the JSON supplies Items.
     */
    @JsonProperty("Items")
    private List<ChecklistAttributeItem> items;

    @JsonProperty("Items")
    public List<ChecklistAttributeItem> getItems()
    {
        return items;
    }

    @JsonProperty("Items")
    public void setItems(List<ChecklistAttributeItem> items)
    {
        this.items = items;
    }

}
