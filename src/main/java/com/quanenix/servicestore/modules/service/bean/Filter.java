package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A node of a filter tree (categories, organizations, or a local list of choices). Only Id, Name and
 * Children come from JSON. Parent and level are set after parsing, and the selection flags are
 * client state; all of these are kept out of JSON, the parent link also to avoid a cycle.
 * A null id marks a heading row.
 */
@JsonIgnoreProperties({"parent", "level", "selected", "selectedChildren", "expanded", "pathName"})
public class Filter implements Serializable {

    /**
     * Rows are indented per level and the indent wraps every LEVELS_PER_PAGE levels, so the
     * children of a node on the last indented level open on a page of their own.
     */
    private static final int LEVELS_PER_PAGE = 5;

    @JsonProperty("Id")
    private String id;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Children")
    private List<Filter> children;

    private Filter parent;
    private int level;
    private boolean selected;
    private boolean selectedChildren;
    private boolean expanded;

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

    @JsonProperty("Children")
    public List<Filter> getChildren() {
        return children;
    }

    @JsonProperty("Children")
    public void setChildren(List<Filter> children) {
        this.children = children;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public Filter getParent() {
        return parent;
    }

    public void setParent(Filter parent) {
        this.parent = parent;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean hasSelectedChildren() {
        return selectedChildren;
    }

    public void setSelectedChildren(boolean selectedChildren) {
        this.selectedChildren = selectedChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * True when this node's children are shown on a separate page: the node sits on the last
     * level of an indent cycle.
     */
    public boolean hasNewPage() {
        return level % LEVELS_PER_PAGE == LEVELS_PER_PAGE - 1;
    }

    /**
     * The names from the root down to this node, joined with a backslash, e.g. "Hardware\Laptops".
     */
    public String getPathName() {
        return parent == null ? name : parent.getPathName() + "\\" + name;
    }
}
