/*
 * Volley request that produces its result from local work instead of from the server body.
 * parseNetworkResponse ignores the response, returns whatever executeRequest yields and wraps any
 * exception in a VolleyError.
 */
package com.quanenix.servicestore.data;

import android.support.annotation.NonNull;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.UUID;

public abstract class AsyncRequest<T> extends BaseRequest<T> {

	public AsyncRequest(@NonNull RequestHandler<T> handler) {
		// Always a POST whose URL argument is a random UUID string, so each instance gets a
		// distinct value.
		super(Method.POST, UUID.randomUUID().toString(), handler);
	}

	@Override
	protected final Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success(executeRequest(), null);
		} catch (Exception e) {
			return Response.error(new VolleyError(e));
		}
	}

	protected abstract T executeRequest() throws Exception;

}
