package com.quanenix.servicestore.modules.message.utils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable; the selection is given as a list of indexes.
 */
public interface OnSelectSingleChoiceCascading extends Serializable {
    /**
     * Called when an item at the position is selected.
     *
     */
    void onSelect(List<Integer> indexPath);
}
