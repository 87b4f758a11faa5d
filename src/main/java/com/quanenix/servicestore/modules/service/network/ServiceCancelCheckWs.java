/*
 * Authenticated GET whose response is parsed as a CancelServiceResult. Network errors are passed
 * through WsHelper.getLicenceError before they reach the handler.
 */
package com.quanenix.servicestore.modules.service.network;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.WsHelper;
import com.quanenix.servicestore.modules.service.bean.v2.CancelServiceResult;

public class ServiceCancelCheckWs extends AuthRequest<CancelServiceResult> {

	public ServiceCancelCheckWs(String auth, String url, RequestHandler<CancelServiceResult> handler) {
		super(auth, Method.GET, url, handler);
	}

	/**
	 * Volley's default error parsing runs first. WsHelper.getLicenceError then receives both the
	 * raw error and that parsed error, and whatever it returns is what the error callback gets.
	 */
	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		return WsHelper.getLicenceError(volleyError, super.parseNetworkError(volleyError));
	}
}
