/*
 * Reads an item colour and a branding style from a SwitchCompat's XML attributes and applies them
 * through the BrandingBo singleton, both when the switch is built and each time refreshStyle is
 * called again.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

public class ResSwitch extends SwitchCompat implements ResView {

    private final ResColor itemColor;
    private final BrandingBo.ResStyle style;

    public ResSwitch(Context context) {
        this(context, null);
    }

    public ResSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.switchStyle);
    }

    public ResSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // defStyle defaults to the app's switchStyle theme attribute. Indexes 0 and 1 below must
        // match positions in R.styleable.ResSwitch.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResSwitch, defStyle, 0);
        itemColor = brandingBo.getResColor(a, 0);
        style = brandingBo.getStyle(a, 1);
        a.recycle();
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        // The layout editor preview skips BrandingBo entirely.
        if (!isInEditMode()) {
            BrandingBo.getInstance().applySwitchStyle(this, style, itemColor);
        }
    }
}
