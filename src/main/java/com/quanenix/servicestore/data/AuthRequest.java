/*
 * Volley request base that sends a token header and turns a 401 into a session-timeout action
 * instead of an error callback. getHeaders builds a new map that holds only the token, keyed by
 * getAuthTokenName. parseNetworkResponse records the status code before BaseRequest parses the
 * body. deliverError then checks that code, or an AuthFailureError whose response has status 401.
 */
package com.quanenix.servicestore.data;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanenix.servicestore.core.utils.Globals;

import java.util.HashMap;
import java.util.Map;

public abstract class AuthRequest<T> extends BaseRequest<T> {

	/**
	 * Holds 0 until parseNetworkResponse runs, so an error that arrives before any parsed response
	 * relies only on the AuthFailureError branch.
	 */
	private int mStatusCode;
	private String token;

	protected AuthRequest(String token, int method, String url, @NonNull RequestHandler<T> handler) {
		super(method, url, handler);
		this.token = token;
	}

	protected AuthRequest(String token, int method, String url, @NonNull Response.Listener<T> listener, @NonNull Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.token = token;
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put(getAuthTokenName(), token);
		return headers;
	}

	/**
	 * Subclasses override this to send the token under another header name.
	 */
	protected String getAuthTokenName() {
		return "Auth-Token";
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		mStatusCode = response.statusCode;
		return super.parseNetworkResponse(response);
	}

	@Override
	public void deliverError(VolleyError error) {
		// When both tests fail, the error takes the normal BaseRequest path: error listener first,
		// then finish listeners.
		if ((error instanceof AuthFailureError && error.networkResponse != null && error.networkResponse.statusCode == 401) || mStatusCode == 401) {
			Bundle args = new Bundle();
			// On this path super.deliverError is skipped, so neither the handler's error callback
			// nor the finish listeners run. The bundle carries getTimeoutMessage and a true flag.
			args.putInt("ARG_INT", getTimeoutMessage());
			args.putBoolean("ARG_BOOLEAN", true);
			Globals.requestAction("action.com.quanenix.servicestore.session.timeout", args);
		} else {
			super.deliverError(error);
		}
	}

	/**
	 * Default -1; subclasses override it to put their own value into the timeout bundle.
	 */
	protected int getTimeoutMessage() {
		return -1;
	}

}
