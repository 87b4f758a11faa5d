/*
 * Callback with no arguments or result, fired for a bind event.
 */
package com.quanenix.servicestore.core.utils.listeners;

public interface OnBindListener {

	void onBind();

}
