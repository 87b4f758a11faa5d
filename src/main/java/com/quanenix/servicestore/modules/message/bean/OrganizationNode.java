/*
 * Jackson bean for one organization node: Id, Name, Path and ChildrenCount map to the fields, each
 * through a getter and setter on the same key. The class is Serializable.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One child node of an organization, as listed by the children request. Path is the full
 * backslash-separated path shown once the node is picked.
 */
public class OrganizationNode implements Serializable {

    @JsonProperty("Id")
    private String id;

    @JsonProperty("Name")
    private String name;

    /**
     * Path uses backslashes as separators, so any splitting or joining of it must keep that form.
     */
    @JsonProperty("Path")
    private String path;

    /**
     * The field is an int, so a missing ChildrenCount reads as 0 rather than as unknown.
     */
    @JsonProperty("ChildrenCount")
    private int childrenCount;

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

    @JsonProperty("Path")
    public String getPath() {
        return path;
    }

    @JsonProperty("Path")
    public void setPath(String path) {
        this.path = path;
    }

    @JsonProperty("ChildrenCount")
    public int getChildrenCount() {
        return childrenCount;
    }

    @JsonProperty("ChildrenCount")
    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }
}
