/*
 * Serializable callback that takes a flag for whether an earlier selection should be kept.
 */
package com.quanenix.servicestore.modules.panel.utils;

import java.io.Serializable;

public interface OnDataSelectedListener extends Serializable {
    void onDataSelected(boolean keepPreviousSelection);
}
