/*
 * Styles a progress bar through BrandingBo, using an item color and style read from XML. While
 * tests run, indeterminate bars are hidden. setProgress re-sets the max before every progress
 * update.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.utils.Globals;

/**
 * ProgressBar with auto stylability
 */
public class ResProgressBar extends ProgressBar implements ResView {

    private final ResColor itemColor;
    private final BrandingBo.ResStyle style;

    public ResProgressBar(Context context) {
        this(context, null);
    }

    public ResProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.progressBarStyle);
    }

    public ResProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        BrandingBo brandingBo = BrandingBo.getInstance();
        // Attribute index 0 is the item color and 1 the style; defStyleAttr supplies theme
        // defaults.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResProgressBar, defStyleAttr, 0);
        itemColor = brandingBo.getResColor(a, 0);
        style = brandingBo.getStyle(a, 1);
        a.recycle();
        refreshStyle();

        // Indeterminate bars are made invisible during test runs, after styling has already been
        // applied.
        if (Globals.isRunningTest() && isIndeterminate()) {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshStyle() {
        if (!isInEditMode()) {
            BrandingBo.getInstance().applyProgressBarStyle(this, style, itemColor);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        // re-applies the max before updating the progress
        int oldValue = super.getMax();
        // Setting 0 first means the following setMax(oldValue) always changes the value, even when
        // it equals the current max. For example, a max of 100 goes to 0 and back to 100.
        super.setMax(0);
        super.setMax(oldValue);

        super.setProgress(progress);
    }
}
