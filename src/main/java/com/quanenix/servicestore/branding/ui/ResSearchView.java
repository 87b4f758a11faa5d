/*
 * Collects a style and three colours (text, background and item) from this search field's XML
 * attributes and passes all four to BrandingBo.applySearchViewStyle. The fields are final and set
 * before the constructor's own refreshStyle call, so each later call applies exactly the same
 * values.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

public class ResSearchView extends SearchView implements ResView {

    private final BrandingBo.ResStyle style;
    private final ResColor textColor;
    private final ResColor backgroundColor;
    private final ResColor itemColor;

    public ResSearchView(Context context) {
        this(context, null);
    }

    public ResSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.searchViewStyle);
    }

    public ResSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BrandingBo brandingBo = BrandingBo.getInstance();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResSearchView, defStyle, 0);
        style = brandingBo.getStyle(a, 2);
        textColor = brandingBo.getResColor(a, 3);
        backgroundColor = brandingBo.getResColor(a, 0);
        itemColor = brandingBo.getResColor(a, 1);
        // Recycling returns the TypedArray for reuse, so it must come only after all four reads
        // above.
        a.recycle();
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        // In the layout editor preview BrandingBo is never touched, so the view shows only its XML
        // defaults.
        if (!isInEditMode()) {
            BrandingBo.getInstance().applySearchViewStyle(this, style, textColor, backgroundColor, itemColor);
        }
    }
}
