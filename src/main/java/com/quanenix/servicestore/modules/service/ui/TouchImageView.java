/*
 * Zooms and pans a network image through one Matrix, which the view shows because its scale type
 * is MATRIX. Pinches go through zoomBy, which keeps the zoom between the fitted size and MAX_ZOOM.
 * Double taps switch between fitted and DOUBLE_TAP_ZOOM, and drags move the matrix only while
 * zoomed. Each change ends in applyMatrix, which maps the image bounds through the matrix and
 * shifts the image back so it fills the padded area or is centred in it. resetZoom rebuilds the
 * fitted matrix whenever the drawable or the view size changes, so zoom and matrix are always
 * reset together.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A network image that starts fitted to the view and can be zoomed with a pinch or a double tap,
 * and panned while zoomed. The image never shrinks below the fitted size nor moves off its edges.
 */
public class TouchImageView extends NetworkImageView {

    /**
     * Upper bound on zoom, so the image can grow to four times its fitted size. The lower bound of
     * 1 is applied in zoomBy.
     */
    private static final float MAX_ZOOM = 4f;
    /**
     * Factor applied by a double tap from the fitted state. zoomBy clamps it against MAX_ZOOM, so
     * it lands at 2.5 times fitted.
     */
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private Matrix matrix;
    // Zoom relative to the fitted size; 1 means fitted.
    private float zoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        matrix = new Matrix();
        // Without the MATRIX scale type the view ignores setImageMatrix, so neither zoom nor pan
        // would show.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above fitted, whether from a pinch or an earlier double tap, makes a
                // double tap go back to the fitted size.
                if (zoom > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom > 1f) {
                    // dx and dy are the distance scrolled since the previous event, positive when
                    // the finger moves left or up. They are negated so the image follows the
                    // finger, and applyMatrix then stops it at the edges.
                    matrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }
        });
        // Sets the starting matrix. With no drawable or no size yet, it stays the identity.
        resetZoom();
    }

    /**
     * Fits the whole image into the view, centred.
     */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        // Also reached from the super constructor, before the fields are set.
        if (matrix == null) {
            return;
        }
        zoom = 1f;
        matrix.reset();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            // The smaller ratio makes the whole image fit. A 2000x1000 image in a 1000x1000 area
            // gives min(0.5, 1) = 0.5, so it shows as 1000x500, and the next step moves it down by
            // (1000 - 500) / 2 = 250 to centre it.
            float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                    (float) viewHeight / drawable.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2f,
                    (viewHeight - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        // Applied even when nothing could be fitted, so a new drawable never keeps the previous
        // one's zoom.
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the total zoom, then turns it back into the factor actually applied. At zoom 3, a
        // pinch factor of 2 gives min(4, 6) = 4, so the applied factor is 4 / 3.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = newZoom / zoom;
        zoom = newZoom;
        // Scaling about the focus keeps the point under the fingers or the tap in place.
        matrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the image inside the view: centred along an axis where it is smaller than the view,
     * otherwise with no gap at its edges.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Mapping the image bounds through the matrix gives where the image currently lies in
            // view coordinates.
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // The correction is a post-translation, so it moves the image without changing the
            // zoom.
            matrix.postTranslate(offset(rect.left, rect.right, viewWidth), offset(rect.top, rect.bottom, viewHeight));
        }
        setImageMatrix(matrix);
    }

    /**
     * Returns the shift along one axis that brings the span start..end inside 0..size. A 400-wide
     * span at 100..500 in a 1000-wide area is smaller than the area, so it moves by (1000 - 400) /
     * 2 - 100 = 200, to 300..700. A 2000-wide span at 50..2050 moves by -50 to close the left gap.
     * At -1500..500 it moves by 500 to close the right gap.
     */
    private static float offset(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors are fed every event, whatever the current zoom.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, drags pan the image instead of turning the gallery page.
        if (getParent() != null) {
            // Multi-touch events also block the parent, so a pinch that starts at the fitted size
            // still reaches the scale detector.
            getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        }
        // Consuming every event keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image needs a new fitted matrix, since the old one was computed for other
        // dimensions.
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted scale and centring depend on the view size, so they are recomputed here.
        resetZoom();
    }
}
