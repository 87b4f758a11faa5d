/*
 * GET request that turns the response bytes into a Bitmap no larger than a maximum width and
 * height. It first reads only the image bounds, computes the target size for the scale type,
 * decodes with a power-of-two sample size, scales down if the result is still too large, and then
 * runs the optional filter. Decoding is serialized across all instances and an OutOfMemoryError
 * becomes a parse error. cancel clears the listener, so a result that arrives later is dropped.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView.ScaleType;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

/**
 * The app's copy of Volley's image request (same API as the served 1.2.1 class), with one
 * addition: an optional {@link BitmapFilter} that turns the decoded bitmap into the one delivered
 * (and cached).
 */
public class ImageRequest extends Request<Bitmap> {

    /** Changes a decoded bitmap, e.g. masks it; runs on the network thread. */
    public interface BitmapFilter {
        Bitmap filter(Bitmap bitmap);
    }

    /**
     * Image requests use a 1000 ms timeout, up to 2 retries and a backoff multiplier of 2.
     */
    public static final int DEFAULT_IMAGE_TIMEOUT_MS = 1000;
    public static final int DEFAULT_IMAGE_MAX_RETRIES = 2;
    public static final float DEFAULT_IMAGE_BACKOFF_MULT = 2f;

    /** Decoding one image at a time keeps the memory peak down. */
    private static final Object sDecodeLock = new Object();

    private final Object mLock = new Object();
    private Response.Listener<Bitmap> mListener;
    private final Bitmap.Config mDecodeConfig;
    private final int mMaxWidth;
    private final int mMaxHeight;
    private final ScaleType mScaleType;
    private final BitmapFilter mBitmapFilter;

    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        ScaleType scaleType, Bitmap.Config decodeConfig, BitmapFilter bitmapFilter,
                        Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_IMAGE_TIMEOUT_MS, DEFAULT_IMAGE_MAX_RETRIES, DEFAULT_IMAGE_BACKOFF_MULT));
        mListener = listener;
        mDecodeConfig = decodeConfig;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mScaleType = scaleType;
        mBitmapFilter = bitmapFilter;
    }

    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        this(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, null, errorListener);
    }

    @Deprecated
    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        this(url, listener, maxWidth, maxHeight, ScaleType.CENTER_INSIDE, decodeConfig, null, errorListener);
    }

    @Override
    public Priority getPriority() {
        // LOW sorts image requests after NORMAL and higher requests in compareTo.
        return Priority.LOW;
    }

    /**
     * Size of the primary side so that the image fits (or, for CENTER_CROP, covers) the maximum
     * box while keeping its aspect ratio; 0 for a maximum means "no limit".
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
                                           int actualSecondary, ScaleType scaleType) {
        // With no limits the size is kept as is; FIT_XY takes the maximum directly, ignoring
        // aspect ratio.
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (scaleType == ScaleType.FIT_XY) {
            return maxPrimary == 0 ? actualPrimary : maxPrimary;
        }
        if (maxPrimary == 0) {
            // Only the other side is limited: scale this side by the same factor, e.g. max height
            // 100 on a 400x200 image gives width 100*2 = 200.
            return (int) (maxSecondary * ((double) actualPrimary / actualSecondary));
        }
        if (maxSecondary == 0) {
            return maxPrimary;
        }
        // E.g. a 100x100 box with a 400x200 image: for width, ratio 0.5 gives 50 < 100 and width
        // 100; for height, ratio 2 gives 200 > 100 and height 100/2 = 50, so 100x50 fits inside.
        // With CENTER_CROP the tests flip and the result is 200x100, which covers the box.
        double ratio = (double) actualSecondary / actualPrimary;
        boolean tooSmall = maxPrimary * ratio < maxSecondary;
        boolean tooLarge = maxPrimary * ratio > maxSecondary;
        if (scaleType == ScaleType.CENTER_CROP ? tooSmall : tooLarge) {
            return (int) (maxSecondary / ratio);
        }
        return maxPrimary;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        // Held across the whole decode, so at most one image in the process decodes at a time.
        synchronized (sDecodeLock) {
            try {
                return doParse(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    private Response<Bitmap> doParse(NetworkResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = mDecodeConfig;
        Bitmap bitmap;
        // No limits: a single full-size decode, with no sample size and no scaling.
        if (mMaxWidth == 0 && mMaxHeight == 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            // This pass fills only outWidth and outHeight, so the full image is not loaded into
            // memory just to learn its size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            int desiredWidth = getResizedDimension(mMaxWidth, mMaxHeight, actualWidth, actualHeight, mScaleType);
            int desiredHeight = getResizedDimension(mMaxHeight, mMaxWidth, actualHeight, actualWidth, mScaleType);

            options.inJustDecodeBounds = false;
            // Sampling reduces memory during decoding; the size can still be above the target,
            // which the next step handles.
            options.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Only a decoded bitmap larger than the target is scaled to the exact size, and the
            // larger one is recycled right away.
            if (decoded != null && (decoded.getWidth() > desiredWidth || decoded.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(decoded, desiredWidth, desiredHeight, true);
                decoded.recycle();
            } else {
                bitmap = decoded;
            }
        }
        // The filter sees the scaled bitmap, and whatever it returns is what gets delivered and
        // cached.
        if (bitmap != null && mBitmapFilter != null) {
            bitmap = mBitmapFilter.filter(bitmap);
        }
        // Undecodable data, or a filter returning null, ends in a ParseError holding the response.
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        }
        // The cache entry comes from the response headers, so HTTP caching rules also apply to
        // images.
        return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void cancel() {
        // Clearing the listener under the lock means a deliverResponse racing with cancel finds
        // null and calls nothing.
        super.cancel();
        synchronized (mLock) {
            mListener = null;
        }
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        Response.Listener<Bitmap> listener;
        synchronized (mLock) {
            listener = mListener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /** Largest power of two that keeps the decoded image at least as large as the desired size. */
    static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // E.g. 400x200 toward 100x50 gives ratio 4; n goes 1, 2, 4 and stops because 8 > 4, so the
        // decode produces 100x50. A ratio below 2 keeps n at 1.
        double ratio = Math.min((double) actualWidth / desiredWidth, (double) actualHeight / desiredHeight);
        int n = 1;
        while (n * 2 <= ratio) {
            n *= 2;
        }
        return n;
    }
}
