package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.DialogTitle;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

/**
 * Dialog title that takes its text and background colors from branding. It reads the same
 * attributes as ResTextView.
 */
public class ResDialogTitle extends DialogTitle implements ResView {

    private final ResColor textColor;
    private final ResColor backgroundColor;
    private final BrandingBo.ResStyle style;

    public ResDialogTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // Index 0 is background, 1 style and 2 text color, as in ResTextView.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResTextView, 0, 0);
        textColor = brandingBo.getResColor(a, 2);
        backgroundColor = brandingBo.getResColor(a, 0);
        style = brandingBo.getStyle(a, 1);
        a.recycle();
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        if (!isInEditMode()) {
            BrandingBo.getInstance()
                    .applyTextViewStyle(this, style, textColor, backgroundColor);
        }
    }
}
