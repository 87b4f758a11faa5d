/*
 * Holds four boolean flags read from an organization-check JSON response, each tied by
 * @JsonProperty to a capitalized key. Keys missing from the JSON leave their flag at Java's
 * default of false. The class implements Serializable, so an instance can be passed through Java
 * serialization.
 */
package com.quanenix.servicestore.modules.message.network;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OrganizationCheck implements Serializable {

    /**
     * The same key is annotated on the field and on both accessors, so the getter and setter names
     * cannot drift from the key.
     */
    @JsonProperty("SelectionTreeIsEmpty")
    private boolean selectionTreeIsEmpty;

    @JsonProperty("InitialValueNavigable")
    private boolean initialValueNavigable;

    @JsonProperty("InitialValueSettable")
    private boolean initialValueSettable;

    @JsonProperty("PerformFallbackToLeaf")
    private boolean performFallbackToLeaf;


    @JsonProperty("SelectionTreeIsEmpty")
    public boolean isSelectionTreeIsEmpty() {
        return selectionTreeIsEmpty;
    }

    @JsonProperty("SelectionTreeIsEmpty")
    public void setSelectionTreeIsEmpty(boolean selectionTreeIsEmpty) {
        this.selectionTreeIsEmpty = selectionTreeIsEmpty;
    }

    @JsonProperty("InitialValueNavigable")
    public boolean isInitialValueNavigable() {
        return initialValueNavigable;
    }

    @JsonProperty("InitialValueNavigable")
    public void setInitialValueNavigable(boolean initialValueNavigable) {
        this.initialValueNavigable = initialValueNavigable;
    }

    @JsonProperty("InitialValueSettable")
    public boolean isInitialValueSettable() {
        return initialValueSettable;
    }

    @JsonProperty("InitialValueSettable")
    public void setInitialValueSettable(boolean initialValueSettable) {
        this.initialValueSettable = initialValueSettable;
    }

    @JsonProperty("PerformFallbackToLeaf")
    public boolean isPerformFallbackToLeaf() {
        return performFallbackToLeaf;
    }

    @JsonProperty("PerformFallbackToLeaf")
    public void setPerformFallbackToLeaf(boolean performFallbackToLeaf) {
        this.performFallbackToLeaf = performFallbackToLeaf;
    }

}
