/*
 * Base class for one HTTP request with a typed result: subclasses turn the raw response into a
 * value (parseNetworkResponse) and hand it to their listener (deliverResponse), while this class
 * supplies the method, URL, cache key, headers, body, retry policy and priority the network side
 * reads. A request queue, once set, is told when the request finishes and receives its events.
 * Cancel, listener and delivered state sit behind one lock, since they are read and written from
 * different threads. compareTo orders requests by priority, then by the sequence number the
 * request was given, so setSequence must run before requests are compared.
 */
package com.android.volley;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's copy of Volley's base request (same API as the served 1.2.1 class), with one addition:
 * a request may write a large body itself ({@link #hasLargeBody()}, {@link #writeLargeBody}); its
 * bytes become the body the HTTP stack sends.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    /**
     * Used by getParamsEncoding, so it sets both how params are encoded into the body and the
     * charset named in the content type.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    public interface Method {
        /**
         * Treated like GET when the cache key is built, so such requests share the plain URL as
         * their key.
         */
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    /** Told by the network dispatcher whether a usable response came back. */
    interface NetworkRequestCompleteListener {
        void onResponseReceived(Request<?> request, Response<?> response);

        void onNoUsableResponseReceived(Request<?> request);
    }

    /**
     * Only created when marker logging is enabled; every use checks for null first.
     */
    private final VolleyLog.MarkerLog mEventLog = VolleyLog.MarkerLog.ENABLED ? new VolleyLog.MarkerLog() : null;
    private final int mMethod;
    private final String mUrl;
    private final int mDefaultTrafficStatsTag;
    /**
     * Guards the cancel flag, the error listener, the delivered flag and the network-complete
     * listener, which are read and set from different threads.
     */
    private final Object mLock = new Object();
    private Response.ErrorListener mErrorListener;
    /**
     * An Integer rather than an int so that "never set" can be detected; getSequence throws in
     * that case, and compareTo unboxes it directly.
     */
    private Integer mSequence;
    private RequestQueue mRequestQueue;
    private boolean mShouldCache = true;
    private boolean mCanceled;
    private boolean mResponseDelivered;
    private boolean mShouldRetryServerErrors;
    private boolean mShouldRetryConnectionErrors;
    private RetryPolicy mRetryPolicy;
    private Cache.Entry mCacheEntry;
    private Object mTag;
    private NetworkRequestCompleteListener mRequestCompleteListener;

    @Deprecated
    public Request(String url, Response.ErrorListener listener) {
        this(Method.DEPRECATED_GET_OR_POST, url, listener);
    }

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
        // Every request starts with the default policy; subclasses may replace it in their own
        // constructor, as the image request does.
        setRetryPolicy(new DefaultRetryPolicy());
        // Worked out once here from the URL; getTrafficStatsTag just returns it.
        mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(url);
    }

    public int getMethod() {
        return mMethod;
    }

    public Request<?> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public Response.ErrorListener getErrorListener() {
        synchronized (mLock) {
            return mErrorListener;
        }
    }

    public int getTrafficStatsTag() {
        return mDefaultTrafficStatsTag;
    }

    private static int findDefaultTrafficStatsTag(String url) {
        // Null or empty URLs, URLs without a host, and hosts that cannot be parsed all map to 0;
        // otherwise the tag is the host string's hashCode, so all requests to one host share a
        // tag.
        if (TextUtils.isEmpty(url)) return 0;
        Uri uri = Uri.parse(url);
        String host = uri == null ? null : uri.getHost();
        return host == null ? 0 : host.hashCode();
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public void addMarker(String tag) {
        if (mEventLog != null) {
            mEventLog.add(tag, Thread.currentThread().getId());
        }
    }

    /**
     * Tells the queue the request is done, then records the final marker and dumps the event log
     * labelled with toString().
     */
    void finish(final String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
        if (mEventLog != null) {
            final long threadId = Thread.currentThread().getId();
            Runnable log = () -> {
                mEventLog.add(tag, threadId);
                mEventLog.finish(Request.this.toString());
            };
            // The log is always written on the main thread: run directly if already there,
            // otherwise posted to a main-looper Handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                log.run();
            } else {
                new Handler(Looper.getMainLooper()).post(log);
            }
        }
    }

    void sendEvent(int event) {
        if (mRequestQueue != null) {
            mRequestQueue.sendRequestEvent(this, event);
        }
    }

    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
        return this;
    }

    public final Request<?> setSequence(int sequence) {
        mSequence = sequence;
        return this;
    }

    public final int getSequence() {
        if (mSequence == null) {
            throw new IllegalStateException("getSequence called before setSequence");
        }
        return mSequence;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getCacheKey() {
        String url = getUrl();
        int method = getMethod();
        if (method == Method.GET || method == Method.DEPRECATED_GET_OR_POST) {
            return url;
        }
        return method + "-" + url;
    }

    public Request<?> setCacheEntry(Cache.Entry entry) {
        mCacheEntry = entry;
        return this;
    }

    public Cache.Entry getCacheEntry() {
        return mCacheEntry;
    }

    public void cancel() {
        synchronized (mLock) {
            // Dropping the error listener here means any deliverError after cancel finds null and
            // calls nothing.
            mCanceled = true;
            mErrorListener = null;
        }
    }

    public boolean isCanceled() {
        synchronized (mLock) {
            return mCanceled;
        }
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return java.util.Collections.emptyMap();
    }

    @Deprecated
    protected Map<String, String> getPostParams() throws AuthFailureError {
        return getParams();
    }

    @Deprecated
    protected String getPostParamsEncoding() {
        return getParamsEncoding();
    }

    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    @Deprecated
    public byte[] getPostBody() throws AuthFailureError {
        Map<String, String> params = getPostParams();
        // Same rule as getBody for params, but through the deprecated
        // getPostParams/getPostParamsEncoding pair and without the large-body path.
        return params == null || params.isEmpty() ? null : encodeParameters(params, getPostParamsEncoding());
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /**
     * The HTTP stack asks for the body when it sends the request; a request with a large body
     * writes it here through {@link #writeLargeBody}.
     */
    public byte[] getBody() throws AuthFailureError {
        // The whole large body is written into memory and returned as one byte array.
        if (hasLargeBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            writeLargeBody(new DataOutputStream(bytes));
            return bytes.toByteArray();
        }
        Map<String, String> params = getParams();
        // No params or an empty map give a null body rather than an empty array.
        return params == null || params.isEmpty() ? null : encodeParameters(params, getParamsEncoding());
    }

    /** True when {@link #writeLargeBody} supplies the body instead of the params. */
    public boolean hasLargeBody() {
        return false;
    }

    /** Writes the body of a request whose {@link #hasLargeBody()} is true. */
    public void writeLargeBody(DataOutputStream writer) throws AuthFailureError {
    }

    /**
     * Joins URL-encoded key=value pairs with '&' in the map's iteration order, then converts the
     * text to bytes in the same encoding.
     */
    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null key or value is rejected with IllegalArgumentException rather than being
                // encoded.
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new IllegalArgumentException(String.format(
                            "Request#getParams() or Request#getPostParams() returned a map containing a null key or value: (%s, %s). All keys and values must be non-null.",
                            entry.getKey(), entry.getValue()));
                }
                if (encoded.length() > 0) encoded.append('&');
                encoded.append(URLEncoder.encode(entry.getKey(), paramsEncoding))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
            // A '&' is also appended after the last pair, so {a=1, b=2} becomes "a=1&b=2&".
            encoded.append('&');
            return encoded.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException e) {
            // An unknown encoding name becomes an unchecked RuntimeException, so getBody does not
            // declare it.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, e);
        }
    }

    public final Request<?> setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return mShouldCache;
    }

    public final Request<?> setShouldRetryServerErrors(boolean shouldRetryServerErrors) {
        mShouldRetryServerErrors = shouldRetryServerErrors;
        return this;
    }

    public final boolean shouldRetryServerErrors() {
        return mShouldRetryServerErrors;
    }

    public final Request<?> setShouldRetryConnectionErrors(boolean shouldRetryConnectionErrors) {
        mShouldRetryConnectionErrors = shouldRetryConnectionErrors;
        return this;
    }

    public final boolean shouldRetryConnectionErrors() {
        return mShouldRetryConnectionErrors;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public final int getTimeoutMs() {
        // Reads the retry policy's current timeout, so it can change after the policy records a
        // retry.
        return getRetryPolicy().getCurrentTimeout();
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public void markDelivered() {
        synchronized (mLock) {
            mResponseDelivered = true;
        }
    }

    public boolean hasHadResponseDelivered() {
        synchronized (mLock) {
            return mResponseDelivered;
        }
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        Response.ErrorListener listener;
        synchronized (mLock) {
            // The listener is copied under the lock and called outside it, so a listener that
            // calls back into this request cannot block on the lock it holds.
            listener = mErrorListener;
        }
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }

    void setNetworkRequestCompleteListener(NetworkRequestCompleteListener requestCompleteListener) {
        synchronized (mLock) {
            mRequestCompleteListener = requestCompleteListener;
        }
    }

    void notifyListenerResponseReceived(Response<?> response) {
        NetworkRequestCompleteListener listener;
        synchronized (mLock) {
            // Same copy-then-call pattern as deliverError; with no listener set, nothing is
            // notified.
            listener = mRequestCompleteListener;
        }
        if (listener != null) {
            listener.onResponseReceived(this, response);
        }
    }

    void notifyListenerResponseNotUsable() {
        NetworkRequestCompleteListener listener;
        synchronized (mLock) {
            listener = mRequestCompleteListener;
        }
        if (listener != null) {
            listener.onNoUsableResponseReceived(this);
        }
    }

    /** Higher priority first; equal priorities in the order they were queued. */
    @Override
    public int compareTo(Request<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        // Different priorities give right minus left ordinal, e.g. HIGH (2) against LOW (0) gives
        // 0 - 2 = -2, so the HIGH one sorts first; equal priorities fall back to sequence, so 3
        // against 5 gives -2 and the earlier one goes first.
        return left == right ? mSequence - other.mSequence : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        String trafficStatsTag = "0x" + Integer.toHexString(getTrafficStatsTag());
        return (isCanceled() ? "[X] " : "[ ] ") + getUrl() + " " + trafficStatsTag + " "
                + getPriority() + " " + mSequence;
    }
}
