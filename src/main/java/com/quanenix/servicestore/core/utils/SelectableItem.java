package com.quanenix.servicestore.core.utils;

/**
 * An id and a selected flag that can both be read and set, and a name that can only be read.
 */
public interface SelectableItem {
    public String getId();
    public String getName();
    public boolean isSelected();
    public void setId(String id);
    public void setSelected(boolean selected);
}
