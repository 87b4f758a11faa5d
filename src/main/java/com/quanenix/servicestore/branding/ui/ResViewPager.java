/*
 * A ViewPager whose branding style and item colour are read from XML attributes and applied
 * through BrandingBo. Touch paging stops while the view is disabled. Only the two-argument
 * constructor exists.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

public class ResViewPager extends ViewPager implements ResView {

    private final BrandingBo.ResStyle style;
    private final ResColor itemColor;

    public ResViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // No default style attribute or resource is passed, so values come only from the attrs and
        // the theme.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ResViewPager, 0, 0);
        style = brandingBo.getStyle(typedArray, 1);
        itemColor = brandingBo.getResColor(typedArray, 0);
        typedArray.recycle();
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        if (!isInEditMode()) {
            BrandingBo.getInstance().applyViewPagerStyle(this, style, itemColor);
        }
    }

    /**
     * When the view is disabled, both methods return false without calling super. Swipes are then
     * not consumed, and touches pass to child views instead of being intercepted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) { return isEnabled() && super.onTouchEvent(ev); }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }
}
