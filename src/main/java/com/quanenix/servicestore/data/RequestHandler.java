/*
 * Callback base for request outcomes. Every hook defaults to a no-op, so subclasses override only
 * the ones they need. It can also hold a reference to its BaseRequest.
 */
package com.quanenix.servicestore.data;

import com.android.volley.VolleyError;

public abstract class RequestHandler<T> {

	private BaseRequest request;

	public void onSuccess(T result) {
		// no-op
	}

	public void onError(VolleyError message) {
		// no-op
	}

	public void onComplete() {
		// no-op
	}

	public BaseRequest getRequest() {
		return request;
	}

	public void setRequest(BaseRequest request) {
		this.request = request;
	}

}
