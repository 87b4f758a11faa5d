/*
 * Callback that reports a CompoundButton's new checked state together with its item position.
 */
package com.quanenix.servicestore.core.utils.listeners;

import android.widget.CompoundButton;

public interface OnItemCheckChangeListener {

	void onItemCheckChange(CompoundButton buttonView, int position, boolean isChecked);

}
