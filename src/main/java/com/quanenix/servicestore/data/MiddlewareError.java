/*
 * VolleyError that carries an Android string resource id instead of a cause or message text;
 * getMessageRes returns that id unchanged.
 */
package com.quanenix.servicestore.data;

import android.support.annotation.StringRes;

import com.android.volley.VolleyError;

public class MiddlewareError extends VolleyError {

	@StringRes
	private int mMessageRes;

	public MiddlewareError(@StringRes int message) {
		mMessageRes = message;
	}

	@StringRes
	public int getMessageRes() {
		return mMessageRes;
	}
}
