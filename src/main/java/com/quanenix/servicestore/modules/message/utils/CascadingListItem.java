/*
 * Serializable node in a tree of list entries, holding a string value, a list of child nodes and
 * flags for selection, back, clear, selectable and whether a child is selected. It has plain
 * getters and setters only, and no flag is derived from another.
 */
package com.quanenix.servicestore.modules.message.utils;

import java.io.Serializable;
import java.util.List;

public class CascadingListItem implements Serializable {
    private String value;
    private boolean selected;
    /**
     * Null until setChildren is called; the tree serializes only if this list and every node in it
     * are Serializable.
     */
    private List<CascadingListItem> children;
    private boolean back = false;
    private boolean clear = false;
    /**
     * Set by callers through setSelectedChild; it is never computed from the children list.
     */
    private boolean selectedChild = false;
    private boolean selectable;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<CascadingListItem> getChildren() {
        return children;
    }

    public void setChildren(List<CascadingListItem> children) {
        this.children = children;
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

    public boolean hasSelectedChild() {
        return selectedChild;
    }

    public void setSelectedChild(boolean selectedChild) {
        this.selectedChild = selectedChild;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
