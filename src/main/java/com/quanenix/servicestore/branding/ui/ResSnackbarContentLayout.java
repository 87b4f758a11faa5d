/*
 * Extends the design library's snackbar content layout only to report, through an optional
 * OnFinishInflateListener, when inflation of its children has finished.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.support.design.internal.SnackbarContentLayout;
import android.util.AttributeSet;

public class ResSnackbarContentLayout extends SnackbarContentLayout {

    private OnFinishInflateListener onFinishInflateListener;

    public ResSnackbarContentLayout(Context context) {
        super(context);
    }

    public ResSnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The listener runs after super, so the children are already in place. A listener set
        // after inflation ends is not called for that inflation, and a null listener does nothing.
        if (onFinishInflateListener != null) { onFinishInflateListener.onFinishInflate(); }
    }

    public OnFinishInflateListener getOnFinishInflateListener() { return onFinishInflateListener; }

    public void setOnFinishInflateListener(OnFinishInflateListener onFinishInflateListener) {
        this.onFinishInflateListener = onFinishInflateListener;
    }
}
