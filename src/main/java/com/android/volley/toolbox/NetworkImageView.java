package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.android.volley.VolleyError;

/**
 * The app's copy of Volley's network image view (same API as the served 1.2.1 class): loads its
 * URL through an {@link ImageLoader} once it has been laid out, showing the default image while it
 * loads and the error image if it fails. Additions: a {@link ImageRequest.BitmapFilter} applied to
 * the loaded bitmap, URLs given as a template and a resource id, and a token sent with the
 * request.
 */
public class NetworkImageView extends ImageView {
    private String mUrl;
    private String mToken;
    private ImageRequest.BitmapFilter mBitmapFilter;
    /** The filter the current container was requested with. */
    private ImageRequest.BitmapFilter mRequestedFilter;
    private int mDefaultImageId;
    private Drawable mDefaultImageDrawable;
    private Bitmap mDefaultImageBitmap;
    private int mErrorImageId;
    private Drawable mErrorImageDrawable;
    private Bitmap mErrorImageBitmap;
    private ImageLoader mImageLoader;
    private ImageLoader.ImageContainer mImageContainer;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A null or empty URL shows the default image; the load starts once the view has a size. */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        load(null, url, imageLoader);
    }

    /** Loads the image at {@code String.format(urlTemplate, resourceId)}; nulls clear it. */
    public void setImageUrl(String urlTemplate, String resourceId, ImageLoader imageLoader) {
        setImageUrl(null, urlTemplate, resourceId, imageLoader);
    }

    /** As {@link #setImageUrl(String, String, ImageLoader)}, sending a non-null token with it. */
    public void setImageUrl(String token, String urlTemplate, String resourceId, ImageLoader imageLoader) {
        String url = urlTemplate == null || resourceId == null ? null : String.format(urlTemplate, resourceId);
        load(token, url, imageLoader);
    }

    private void load(String token, String url, ImageLoader imageLoader) {
        Threads.throwIfNotOnMainThread();
        mToken = token;
        mUrl = url;
        mImageLoader = imageLoader;
        loadImageIfNecessary(false);
    }

    /** Applied to images loaded from now on (not to the default or error image). */
    public void setBitmapFilter(ImageRequest.BitmapFilter bitmapFilter) {
        mBitmapFilter = bitmapFilter;
    }

    public void setDefaultImageResId(int defaultImage) {
        mDefaultImageBitmap = null;
        mDefaultImageDrawable = null;
        mDefaultImageId = defaultImage;
    }

    public void setDefaultImageDrawable(Drawable defaultImageDrawable) {
        mDefaultImageId = 0;
        mDefaultImageBitmap = null;
        mDefaultImageDrawable = defaultImageDrawable;
    }

    public void setDefaultImageBitmap(Bitmap defaultImage) {
        mDefaultImageId = 0;
        mDefaultImageDrawable = null;
        mDefaultImageBitmap = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        mErrorImageBitmap = null;
        mErrorImageDrawable = null;
        mErrorImageId = errorImage;
    }

    public void setErrorImageDrawable(Drawable errorImageDrawable) {
        mErrorImageId = 0;
        mErrorImageBitmap = null;
        mErrorImageDrawable = errorImageDrawable;
    }

    public void setErrorImageBitmap(Bitmap errorImage) {
        mErrorImageId = 0;
        mErrorImageDrawable = null;
        mErrorImageBitmap = errorImage;
    }

    void loadImageIfNecessary(final boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();
        ScaleType scaleType = getScaleType();
        LayoutParams params = getLayoutParams();
        boolean wrapWidth = params != null && params.width == LayoutParams.WRAP_CONTENT;
        boolean wrapHeight = params != null && params.height == LayoutParams.WRAP_CONTENT;
        // Not laid out yet (unless it wraps its content both ways): wait for onLayout.
        if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) {
            return;
        }

        if (TextUtils.isEmpty(mUrl) || mImageLoader == null) {
            if (mImageContainer != null) {
                mImageContainer.cancelRequest();
                mImageContainer = null;
            }
            setDefaultImageOrNull();
            return;
        }

        if (mImageContainer != null && mImageContainer.getRequestUrl() != null) {
            if (mImageContainer.getRequestUrl().equals(mUrl) && mRequestedFilter == mBitmapFilter) {
                return;
            }
            mImageContainer.cancelRequest();
            setDefaultImageOrNull();
        }

        mRequestedFilter = mBitmapFilter;
        mImageContainer = mImageLoader.get(mUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mErrorImageId != 0) {
                    setImageResource(mErrorImageId);
                } else if (mErrorImageDrawable != null) {
                    setImageDrawable(mErrorImageDrawable);
                } else if (mErrorImageBitmap != null) {
                    setImageBitmap(mErrorImageBitmap);
                }
            }

            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                // Setting an image during layout would request another layout: do it right after.
                if (isImmediate && isInLayoutPass) {
                    post(() -> onResponse(response, false));
                    return;
                }
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                } else {
                    setDefaultImageOrNull();
                }
            }
        }, wrapWidth ? 0 : width, wrapHeight ? 0 : height, scaleType, mToken, mBitmapFilter);
    }

    private void setDefaultImageOrNull() {
        if (mDefaultImageId != 0) {
            setImageResource(mDefaultImageId);
        } else if (mDefaultImageDrawable != null) {
            setImageDrawable(mDefaultImageDrawable);
        } else {
            setImageBitmap(mDefaultImageBitmap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImageIfNecessary(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mImageContainer != null) {
            // Drop the request and the image; it is loaded again if the view comes back.
            mImageContainer.cancelRequest();
            setImageBitmap(null);
            mImageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
