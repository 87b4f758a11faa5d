/*
 * Jackson bean for the level rules of a cascading dropdown: whether a leaf must be chosen, and the
 * lowest and highest selectable levels. Absent keys leave the primitives at false and 0. Values
 * are stored as given, with no check that MinLevel stays at or below MaxLevel.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CascadingDropdownConfiguration implements Serializable
{

    @JsonProperty("MustSelectLeaf")
    private boolean mustSelectLeaf;
    @JsonProperty("MaxLevel")
    private int maxLevel;
    @JsonProperty("MinLevel")
    private int minLevel;

    @JsonProperty("MustSelectLeaf")
    public boolean isMustSelectLeaf()
    {
        return mustSelectLeaf;
    }

    @JsonProperty("MustSelectLeaf")
    public void setMustSelectLeaf(boolean mustSelectLeaf)
    {
        this.mustSelectLeaf = mustSelectLeaf;
    }

    @JsonProperty("MaxLevel")
    public int getMaxLevel()
    {
        return maxLevel;
    }

    @JsonProperty("MaxLevel")
    public void setMaxLevel(int maxLevel)
    {
        this.maxLevel = maxLevel;
    }

    @JsonProperty("MinLevel")
    public int getMinLevel()
    {
        return minLevel;
    }

    @JsonProperty("MinLevel")
    public void setMinLevel(int minLevel)
    {
        this.minLevel = minLevel;
    }

}
