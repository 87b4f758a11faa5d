/*
 * POSTs a CheckServiceResult, serialized as JSON, and expects no response body. Errors go through
 * WsHelper.getLicenceError. Through DelayedRequest it reports either Globals.SERVICE_REFRESH_DELAY
 * or 0, as chosen by the caller.
 */
package com.quanenix.servicestore.modules.service.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DelayedRequest;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.WsHelper;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;

public class ServiceRequestWs extends AuthRequest<Void> implements DelayedRequest {

	private final CheckServiceResult checkServiceResult;
	private final long               mDelay;

	public ServiceRequestWs(CheckServiceResult checkServiceResult, boolean useDelayedResponse, String auth, String url, RequestHandler<Void> handler) {
		super(auth, Method.POST, url, handler);
		this.checkServiceResult = checkServiceResult;
		// The delay is fixed at construction. useDelayedResponse false yields 0, and true yields
		// Globals.SERVICE_REFRESH_DELAY.
		mDelay = useDelayedResponse ? Globals.SERVICE_REFRESH_DELAY : 0;
	}

	/**
	 * Serializes the object passed in at construction each time the body is requested. A
	 * JsonProcessingException is swallowed and leaves the body null.
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] ret = null;

		try {
			ret = sObjectMapper.writeValueAsBytes(checkServiceResult);
		} catch (JsonProcessingException ignore) {
		}

		return ret;
	}

	@Override
	public String getBodyContentType() {
		return "application/json";
	}

	/**
	 * Default parsing runs first, then WsHelper.getLicenceError picks the error delivered, from
	 * the raw and the parsed error.
	 */
	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		return WsHelper.getLicenceError(volleyError, super.parseNetworkError(volleyError));
	}

	/**
	 * Returns the value fixed in the constructor. This method does not read the global constant
	 * itself.
	 */
	@Override
	public long getDelay() {
		return mDelay;
	}
}
