/*
 * Callback that receives a DynamicCascadingListItem through its single onCascade method.
 */
package com.quanenix.servicestore.modules.message.utils;

public interface OnDynamicCascadeListener {

    void onCascade(DynamicCascadingListItem item);
}
