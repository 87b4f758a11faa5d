/*
 * Reads a branding style plus an item colour and a background colour from this list's XML
 * attributes, then hands them to the BrandingBo singleton to apply. The values are kept in final
 * fields, so each later call to refreshStyle reapplies the same branding.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

public class ResRecyclerView extends RecyclerView implements ResView {

    private final BrandingBo.ResStyle style;
    private final ResColor itemColor;
    private final ResColor backgroundColor;

    public ResRecyclerView(Context context) {
        this(context, null);
    }

    public ResRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.recyclerViewStyle);
    }

    public ResRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // The numeric indexes passed below must match each attribute's position in
        // R.styleable.ResRecyclerView, or the wrong attribute is read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResRecyclerView, defStyle, 0);
        style = brandingBo.getStyle(a, 2);
        itemColor = brandingBo.getResColor(a, 1);
        backgroundColor = brandingBo.getResColor(a, 0);
        a.recycle();
        // This call comes last, after every field is set and the TypedArray is recycled, so
        // BrandingBo never sees an unassigned field.
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        if (!isInEditMode()) {
            BrandingBo.getInstance().applyRecyclerViewStyle(this, style, itemColor, backgroundColor);
        }
    }
}
