package com.quanenix.servicestore.modules.message.utils;

import java.io.Serializable;

/**
 * Serializable; the selection is given as the item itself, not as indexes.
 */
public interface OnSelectSingleChoiceDynamicCascading extends Serializable{

    /**
     * Called when an item is selected.
     *
     */
    void onSelect(DynamicCascadingListItem item);
}
