/*
 * Styles a rating bar through BrandingBo, using an item color and style read once from XML.
 * refreshStyle applies them with applyRatingBarStyle. Styling is skipped in the layout editor.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

/**
 * RatingBar with auto stylability
 */
public class ResRatingBar extends AppCompatRatingBar implements ResView {

    /**
     * Package-private and final: readable within the package but fixed after construction.
     */
    final ResColor itemColor;
    final BrandingBo.ResStyle style;

    public ResRatingBar(Context context) {
        this(context, null);
    }

    public ResRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.ratingBarStyle);
    }

    public ResRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // Attribute index 0 is the item color and 1 the style; defStyleAttr brings in theme
        // defaults.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResRatingBar, defStyleAttr, 0);
        itemColor = brandingBo.getResColor(a, 0);
        style = brandingBo.getStyle(a, 1);
        a.recycle();

        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        // Reapplies the fixed color and style, so it only reflects changes in the current
        // branding.
        if (!isInEditMode()) {
            BrandingBo.getInstance().applyRatingBarStyle(this, style, itemColor);
        }
    }
}
