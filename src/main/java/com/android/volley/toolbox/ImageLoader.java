/*
 * Loads bitmaps for callers on the main thread: each load is keyed by URL, size, scale type and
 * filter, answered straight from the ImageCache when possible, and otherwise attached to a network
 * request. Callers asking for the same key share one request. A finished request moves from the
 * in-flight map to the batched map, and one delayed Runnable on the main looper hands out every
 * batched result together and then clears that map. get, isCached and cancelRequest check that
 * they run on the main thread, and the cache receives each successful bitmap under the same key
 * that get looks up.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's copy of Volley's image loader (same API as the served 1.2.1 class): memory cache
 * first, then one network request per cache key, with the answers handed out in batches on the
 * main thread. Addition: a load may carry a token (sent by {@link AuthImageRequest}) and a
 * {@link ImageRequest.BitmapFilter} (part of the cache key, since it changes the bitmap).
 */
public class ImageLoader {

    private final RequestQueue mRequestQueue;
    /**
     * Delay in milliseconds between the first finished request and the batch delivery; results
     * finishing within those 100 ms go out in the same pass.
     */
    private int mBatchResponseDelayMs = 100;
    private final ImageCache mCache;
    /** Requests on the network, by cache key. */
    private final HashMap<String, BatchedImageRequest> mInFlightRequests = new HashMap<>();
    /** Finished requests waiting for the next batch delivery, by cache key. */
    private final HashMap<String, BatchedImageRequest> mBatchedResponses = new HashMap<>();
    /**
     * Tied to the main looper, so batch delivery and all listener calls from it run on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while a batch delivery is scheduled; batchResponse uses it to post at most
     * one at a time.
     */
    private Runnable mRunnable;

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener extends Response.ErrorListener {
        /**
         * Called once at once (isImmediate true; bitmap set if it was cached) and, when the image
         * had to be fetched, again with the bitmap when it arrives.
         */
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
    }

    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
                                                 final int errorImageResId) {
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }
        };
    }

    public boolean isCached(String requestUrl, int maxWidth, int maxHeight) {
        return isCached(requestUrl, maxWidth, maxHeight, ScaleType.CENTER_INSIDE);
    }

    public boolean isCached(String requestUrl, int maxWidth, int maxHeight, ScaleType scaleType) {
        Threads.throwIfNotOnMainThread();
        // Builds the key with no filter, so a bitmap that was loaded through a filter is not found
        // by this check.
        return mCache.getBitmap(getCacheKey(requestUrl, maxWidth, maxHeight, scaleType, null)) != null;
    }

    public ImageContainer get(String requestUrl, ImageListener listener) {
        return get(requestUrl, listener, 0, 0);
    }

    public ImageContainer get(String requestUrl, ImageListener imageListener, int maxWidth, int maxHeight) {
        return get(requestUrl, imageListener, maxWidth, maxHeight, ScaleType.CENTER_INSIDE);
    }

    public ImageContainer get(String requestUrl, ImageListener imageListener, int maxWidth, int maxHeight,
                              ScaleType scaleType) {
        return get(requestUrl, imageListener, maxWidth, maxHeight, scaleType, null, null);
    }

    /**
     * Like {@link #get(String, ImageListener, int, int, ScaleType)}; a non-null token is sent with
     * the request, a non-null filter is applied to the decoded bitmap.
     */
    public ImageContainer get(String requestUrl, ImageListener imageListener, int maxWidth, int maxHeight,
                              ScaleType scaleType, String token, ImageRequest.BitmapFilter bitmapFilter) {
        // The maps used below are not synchronized; this check keeps them confined to the main
        // thread.
        Threads.throwIfNotOnMainThread();
        final String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight, scaleType, bitmapFilter);

        Bitmap cachedBitmap = mCache.getBitmap(cacheKey);
        // A cache hit is answered only once, with isImmediate true; the container has no cache key
        // or listener, so its cancelRequest does nothing.
        if (cachedBitmap != null) {
            ImageContainer container = new ImageContainer(cachedBitmap, requestUrl, null, null);
            imageListener.onResponse(container, true);
            return container;
        }

        ImageContainer imageContainer = new ImageContainer(null, requestUrl, cacheKey, imageListener);
        // Lets the caller show its default image while the request runs.
        imageListener.onResponse(imageContainer, true);

        // A request already on the network, or finished and waiting for the batch, is reused, so
        // the new container gets its answer in that batch.
        BatchedImageRequest request = mInFlightRequests.get(cacheKey);
        if (request == null) {
            request = mBatchedResponses.get(cacheKey);
        }
        if (request != null) {
            request.addContainer(imageContainer);
            return imageContainer;
        }

        Request<Bitmap> newRequest = makeImageRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey,
                token, bitmapFilter);
        // Only a key with no pending request starts a network request, and the new
        // BatchedImageRequest starts with this container as its only waiter.
        mRequestQueue.add(newRequest);
        mInFlightRequests.put(cacheKey, new BatchedImageRequest(newRequest, imageContainer));
        return imageContainer;
    }

    protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
                                               ScaleType scaleType, final String cacheKey) {
        return makeImageRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey, null, null);
    }

    /** An {@link AuthImageRequest} when a token is given, else a plain {@link ImageRequest}. */
    protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
                                               ScaleType scaleType, final String cacheKey, String token,
                                               ImageRequest.BitmapFilter bitmapFilter) {
        // Both callbacks carry the cache key, so results go back to the right BatchedImageRequest.
        Response.Listener<Bitmap> listener = response -> onGetImageSuccess(cacheKey, response);
        Response.ErrorListener errorListener = error -> onGetImageError(cacheKey, error);
        // The token only chooses the request class; either way the image is decoded as RGB_565
        // with the given filter.
        if (token != null) {
            return new AuthImageRequest(token, requestUrl, listener, maxWidth, maxHeight, scaleType,
                    Bitmap.Config.RGB_565, bitmapFilter, errorListener);
        }
        return new ImageRequest(requestUrl, listener, maxWidth, maxHeight, scaleType,
                Bitmap.Config.RGB_565, bitmapFilter, errorListener);
    }

    public void setBatchedResponseDelay(int newBatchedResponseDelayMs) {
        mBatchResponseDelayMs = newBatchedResponseDelayMs;
    }

    protected void onGetImageSuccess(String cacheKey, Bitmap response) {
        // The bitmap is cached even if every container has already cancelled and the entry is
        // gone, so a later get finds it in memory.
        mCache.putBitmap(cacheKey, response);
        // Removed from in-flight before batching, so a get for the same key during the delay joins
        // the batched entry instead of starting a new request.
        BatchedImageRequest request = mInFlightRequests.remove(cacheKey);
        if (request != null) {
            request.mResponseBitmap = response;
            batchResponse(cacheKey, request);
        }
    }

    protected void onGetImageError(String cacheKey, VolleyError error) {
        BatchedImageRequest request = mInFlightRequests.remove(cacheKey);
        if (request != null) {
            // The error is stored on the batched entry; at delivery, a non-null error sends every
            // container to onErrorResponse instead of onResponse.
            request.setError(error);
            batchResponse(cacheKey, request);
        }
    }

    /** A handle on one load: the bitmap once there, and a way to drop interest in it. */
    public class ImageContainer {
        private Bitmap mBitmap;
        private final ImageListener mListener;
        private final String mCacheKey;
        private final String mRequestUrl;

        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
            mCacheKey = cacheKey;
            mListener = listener;
        }

        /** The request itself is cancelled once no container waits for it any more. */
        public void cancelRequest() {
            Threads.throwIfNotOnMainThread();
            // Cache-hit containers have no listener and were never attached to a request, so there
            // is nothing to remove.
            if (mListener == null) {
                return;
            }
            BatchedImageRequest request = mInFlightRequests.get(mCacheKey);
            if (request != null) {
                // When this was the last waiter, the network request is cancelled and the key
                // leaves the in-flight map, so a later get starts afresh.
                if (request.removeContainerAndCancelIfNecessary(this)) {
                    mInFlightRequests.remove(mCacheKey);
                }
            } else {
                request = mBatchedResponses.get(mCacheKey);
                if (request != null) {
                    // Already finished: only the container is removed, and the entry is dropped
                    // once nobody waits, so the batch pass skips it.
                    request.removeContainerAndCancelIfNecessary(this);
                    if (request.mContainers.isEmpty()) {
                        mBatchedResponses.remove(mCacheKey);
                    }
                }
            }
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public String getRequestUrl() {
            return mRequestUrl;
        }
    }

    /** One network request and every container waiting for its answer. */
    private static class BatchedImageRequest {
        private final Request<?> mRequest;
        private Bitmap mResponseBitmap;
        private VolleyError mError;
        private final List<ImageContainer> mContainers = new ArrayList<>();

        BatchedImageRequest(Request<?> request, ImageContainer container) {
            mRequest = request;
            mContainers.add(container);
        }

        void setError(VolleyError error) {
            mError = error;
        }

        VolleyError getError() {
            return mError;
        }

        void addContainer(ImageContainer container) {
            mContainers.add(container);
        }

        boolean removeContainerAndCancelIfNecessary(ImageContainer container) {
            // Cancels the network request once the list of waiters is empty and reports true so
            // the caller can forget the entry.
            mContainers.remove(container);
            if (mContainers.isEmpty()) {
                mRequest.cancel();
                return true;
            }
            return false;
        }
    }

    private void batchResponse(String cacheKey, BatchedImageRequest request) {
        // A second result for a key already waiting in the batch replaces the earlier one in the
        // map.
        mBatchedResponses.put(cacheKey, request);
        if (mRunnable == null) {
            mRunnable = () -> {
                // Walks every batched entry: on success each container receives the bitmap and
                // onResponse(false), on error onErrorResponse; containers without a listener are
                // skipped.
                for (BatchedImageRequest batched : mBatchedResponses.values()) {
                    for (ImageContainer container : batched.mContainers) {
                        if (container.mListener == null) {
                            continue;
                        }
                        if (batched.getError() == null) {
                            container.mBitmap = batched.mResponseBitmap;
                            container.mListener.onResponse(container, false);
                        } else {
                            container.mListener.onErrorResponse(batched.getError());
                        }
                    }
                }
                // Clearing the map and the Runnable reference lets the next finished request
                // schedule a fresh delivery.
                mBatchedResponses.clear();
                mRunnable = null;
            };
            mHandler.postDelayed(mRunnable, mBatchResponseDelayMs);
        }
    }

    private static String getCacheKey(String url, int maxWidth, int maxHeight, ScaleType scaleType,
                                      ImageRequest.BitmapFilter bitmapFilter) {
        StringBuilder key = new StringBuilder(url.length() + 24)
                .append("#W").append(maxWidth)
                .append("#H").append(maxHeight)
                .append("#S").append(scaleType.ordinal());
        if (bitmapFilter != null) {
            // The filter is keyed by identity, so two different filter objects never share an
            // entry even if they produce the same bitmap, while the same object always does.
            key.append("#F").append(System.identityHashCode(bitmapFilter));
        }
        return key.append(url).toString();
    }
}
