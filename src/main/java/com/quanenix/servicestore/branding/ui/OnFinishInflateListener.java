/*
 * Declares one no-argument callback, onFinishInflate, for implementers to receive.
 */
package com.quanenix.servicestore.branding.ui;

public interface OnFinishInflateListener {

    void onFinishInflate();
}
