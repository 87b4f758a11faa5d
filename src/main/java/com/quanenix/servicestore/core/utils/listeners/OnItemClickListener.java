/*
 * Callback that reports a click on a View together with its item position.
 */
package com.quanenix.servicestore.core.utils.listeners;

import android.view.View;

public interface OnItemClickListener {
	
	void onItemClick(View v, int position);

}
