/*
 * Authenticated GET that expects no response body (Void). Network errors are routed through
 * WsHelper.getLicenceError. Callers can supply either separate Volley listeners or a single
 * RequestHandler.
 */
package com.quanenix.servicestore.modules.service.network;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.WsHelper;

public class ServiceCancelWs extends AuthRequest<Void> {

	/**
	 * Form for callers holding plain Volley success and error listeners. Both listeners are
	 * annotated as required.
	 */
	public ServiceCancelWs(String auth, String url, @NonNull Response.Listener<Void> listener, @NonNull Response.ErrorListener errorListener) {
		super(auth, Method.GET, url, listener, errorListener);
	}

	public ServiceCancelWs(String auth, String url, RequestHandler<Void> handler) {
		super(auth, Method.GET, url, handler);
	}

	/**
	 * The superclass parses the error first, and WsHelper.getLicenceError then chooses what is
	 * reported, given both the raw and the parsed error.
	 */
	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		return WsHelper.getLicenceError(volleyError, super.parseNetworkError(volleyError));
	}
}
