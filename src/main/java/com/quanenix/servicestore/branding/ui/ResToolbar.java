/*
 * Turns a support Toolbar into a branded one. The style and the text, background and item colours
 * come from XML attributes and are passed together to BrandingBo.applyToolbarStyle. The
 * constructor fills all four final fields before calling refreshStyle, so that first call and
 * every later one use the same values.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

public class ResToolbar extends Toolbar implements ResView {

    private final BrandingBo.ResStyle style;
    private final ResColor textColor;
    private final ResColor backgroundColor;
    private final ResColor itemColor;

    public ResToolbar(Context context) {
        this(context, null);
    }

    public ResToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public ResToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // Index 2 holds the style, and indexes 3, 0 and 1 hold the text, background and item
        // colours. These indexes must track the attribute order in R.styleable.ResToolbar.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResToolbar, defStyle, 0);
        style = brandingBo.getStyle(a, 2);
        textColor = brandingBo.getResColor(a, 3);
        backgroundColor = brandingBo.getResColor(a, 0);
        itemColor = brandingBo.getResColor(a, 1);
        a.recycle();
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        if (!isInEditMode()) {
            BrandingBo.getInstance()
                    .applyToolbarStyle(this, style, textColor, backgroundColor, itemColor);
        }
    }
}
