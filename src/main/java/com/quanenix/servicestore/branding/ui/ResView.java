/*
 * Contract for branded views that can reapply their stored branding on demand.
 */
package com.quanenix.servicestore.branding.ui;

public interface ResView {
    void refreshStyle();
}
