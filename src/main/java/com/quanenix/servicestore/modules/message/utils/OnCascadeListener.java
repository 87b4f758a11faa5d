/*
 * Callback that receives a CascadingListItem through its single onCascade method.
 */
package com.quanenix.servicestore.modules.message.utils;

public interface OnCascadeListener {

    void onCascade(CascadingListItem item);

}
