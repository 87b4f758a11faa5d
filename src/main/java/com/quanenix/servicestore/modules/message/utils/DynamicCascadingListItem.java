package com.quanenix.servicestore.modules.message.utils;

import java.io.Serializable;
import java.util.List;

/**
 * Tree node for a cascading selection whose levels load on demand. Null children means not yet
 * loaded and an empty list means a leaf. A node shows its radio button unless selection is turned
 * off, and hands its children's children on unless includeChildren is turned off.
 */
public class DynamicCascadingListItem implements Serializable {
    private String id;
    private String value;
    private String path;
    private List<DynamicCascadingListItem> children;
    private int childCount;
    private boolean includeChildren = true;
    private boolean selected;
    private boolean selectable;
    private boolean back;
    private boolean clear;
    private boolean selection = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<DynamicCascadingListItem> getChildren() {
        return children;
    }

    public void setChildren(List<DynamicCascadingListItem> children) {
        this.children = children;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public boolean isIncludeChildren() {
        return includeChildren;
    }

    public void setIncludeChildren(boolean includeChildren) {
        this.includeChildren = includeChildren;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    /**
     * True when a loaded child is selected or has a selected child of its own.
     */
    public boolean hasSelectedChild() {
        if (children != null) {
            for (DynamicCascadingListItem child : children) {
                if (child.isSelected() || child.hasSelectedChild()) {
                    return true;
                }
            }
        }
        return false;
    }
}
