/*
 * Volley request base for the app's calls. Response bodies are parsed by one static Jackson
 * mapper, and each outcome is routed to Volley listeners or to a RequestHandler. Registered finish
 * listeners run once after either outcome. The constructor turns caching off and allows no
 * retries. deliverResponse calls the success listener and then the finish listeners; an exception
 * thrown there goes to deliverError, which calls the error listener and then the finish listeners.
 */
package com.quanenix.servicestore.data;

import android.support.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.WsDateDeserializer;
import com.quanenix.servicestore.core.utils.WsDateSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class BaseRequest<T> extends Request<T> {

	/**
	 * Shared by every instance and subclass. The static block configures it once with the WsDate
	 * serializer and a Date deserializer, and it ignores unknown JSON properties instead of
	 * failing.
	 */
	protected static final ObjectMapper sObjectMapper = new ObjectMapper();
	private final Response.Listener<T> listener;
	private boolean suppressError = false;

	/**
	 * Drained by onFinish, which removes each listener after calling it, so a listener runs at
	 * most once per request.
	 */
	private List<OnFinishListener> onFinishListeners = new ArrayList<OnFinishListener>();

	static {
		SimpleModule module = new SimpleModule();
		WsDateSerializer serializer = new WsDateSerializer();
		module.addSerializer(serializer);
		WsDateDeserializer deserializer = new WsDateDeserializer();
		module.addDeserializer(Date.class, deserializer);
		sObjectMapper.registerModule(module);
		sObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public BaseRequest(int method, String url, @NonNull Response.Listener<T> listener, @NonNull Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		this.setShouldCache(false);
		this.setRetryPolicy(getDefaultRetryPolicy());
	}
	
	/**
	 * The handler may be null, in which case both outcomes are silently dropped. Each anonymous
	 * listener checks for null at the moment of delivery.
	 */
	public BaseRequest(int method, String url, final RequestHandler<T> handler) {
		this(method, url, new Response.Listener<T>() {

			@Override
			public void onResponse(T response) {
				if (handler != null) {
					handler.onSuccess(response);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (handler != null) {
					handler.onError(error);
				}
			}
		});
	}

	private RetryPolicy getDefaultRetryPolicy() {
		// 60000 ms timeout, 0 retries and backoff multiplier 0: the request is sent once and fails
		// if no reply comes within a minute.
		return new DefaultRetryPolicy(60000, 0, 0.0f);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The cache entry is null, matching setShouldCache(false). Only an IOException from
			// parsing becomes a ParseError; other exceptions are not caught here.
			return Response.success(parseData(response), null);
		} catch (IOException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		return super.parseNetworkError(volleyError);
	}

	protected T parseData(NetworkResponse response) throws IOException {
		// If the resolved class is Void, no body is expected: the data is not read and null is
		// delivered.
		Class clazz = Globals.getGenericParameter(this);
		if (clazz == Void.class) {
			return null;
		} else {
			// Bytes are decoded with the platform default charset and mapped to the resolved
			// class, followed by an unchecked cast to T.
			return (T) sObjectMapper.readValue(new String(response.data), clazz);
		}
	}

	@Override
	protected final void deliverResponse(T response) {
		try {
			// If the listener throws, onFinish(null) is skipped. The exception is redelivered as a
			// VolleyError, so the finish listeners receive that error instead of null.
			listener.onResponse(response);
			onFinish(null);
		} catch (Exception ex) {
			deliverError(new VolleyError(ex));
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		// The error listener runs before the finish listeners are notified.
		super.deliverError(error);
		onFinish(error);
	}
	
	private void onFinish(VolleyError error) {
		Iterator<OnFinishListener> iterator = onFinishListeners.iterator();
		while (iterator.hasNext()) {
			// Removing each listener right after its call makes a later delivery, such as the
			// rethrow path in deliverResponse, skip listeners that already ran.
			iterator.next().onFinish(error);
			iterator.remove();
		}
	}
	
	public void addOnFinishListener(OnFinishListener onFinishListener) {
		onFinishListeners.add(onFinishListener);
	}
	
	public interface OnFinishListener {
		void onFinish(VolleyError error);
	}

	/**
	 * A stored flag, false by default; none of this class's delivery steps read it.
	 */
	public boolean isSuppressError() {
		return suppressError;
	}

	public void setSuppressError(boolean suppressError) {
		this.suppressError = suppressError;
	}
}
