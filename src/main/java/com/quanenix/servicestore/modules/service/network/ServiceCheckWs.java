/*
 * Authenticated GET whose result is a CheckServiceResult. Errors go through
 * WsHelper.getLicenceError after default parsing.
 */
package com.quanenix.servicestore.modules.service.network;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.WsHelper;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;

public class ServiceCheckWs extends AuthRequest<CheckServiceResult> {

	public ServiceCheckWs(String auth, String url, RequestHandler<CheckServiceResult> handler) {
		super(auth, Method.GET, url, handler);
	}

	/**
	 * Both the original error and the superclass-parsed error go to WsHelper.getLicenceError, and
	 * its return value is what the handler receives.
	 */
	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		return WsHelper.getLicenceError(volleyError, super.parseNetworkError(volleyError));
	}
}
