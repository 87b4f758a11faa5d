/*
 * Callback that reports a long click on a View together with its item position.
 */
package com.quanenix.servicestore.core.utils.listeners;

import android.view.View;

public interface OnLongItemClickListener {

	void onLongItemClick(View v, int position);

}
