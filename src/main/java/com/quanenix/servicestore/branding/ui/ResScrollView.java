/*
 * Builds a ScrollView whose branding style and item colour are read once from XML attributes and
 * then applied through the BrandingBo singleton. refreshStyle reapplies the stored values and is
 * skipped in the layout editor preview, where isInEditMode is true.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

public class ResScrollView extends ScrollView implements ResView {

    private final BrandingBo.ResStyle style;
    private final ResColor itemColor;

    private AttributeSet attrs;
    private int defStyleAttr;

    public ResScrollView(Context context) {
        this(context, null);
    }

    public ResScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public ResScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // Without an explicit defStyle, the platform scrollViewStyle theme attribute supplies
        // defaults. Indexes 1 and 0 below refer to positions in R.styleable.ResScrollView.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResScrollView, defStyle, 0);
        style = brandingBo.getStyle(a, 1);
        itemColor = brandingBo.getResColor(a, 0);
        a.recycle();
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        if (!isInEditMode()) {
            BrandingBo.getInstance().applyScrollViewStyle(this, style, itemColor);
        }
    }
}
