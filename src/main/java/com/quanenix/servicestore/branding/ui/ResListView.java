/*
 * Styles a list view through BrandingBo, using a style and item color read from XML and applied by
 * applyListViewStyle. It does not implement ResView, though it has its own public refreshStyle.
 * Styling is skipped in the layout editor.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

/**
 * ListView with auto stylability
 */
public class ResListView extends ListView {

    private final BrandingBo.ResStyle style;
    private final ResColor itemColor;

    public ResListView(Context context) {
        this(context, null);
    }

    public ResListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ResListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // Here the style is read from index 1 before the item color at index 0; the indexes, not
        // the order, decide which attribute is read.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResListView, defStyleAttr, 0);
        style = brandingBo.getStyle(a, 1);
        itemColor = brandingBo.getResColor(a, 0);
        a.recycle();
        refreshStyle();
    }

    /**
     * Reapplies the same final style and item color each time; nothing changes them after
     * construction.
     */
    public void refreshStyle() {
        if (!isInEditMode()) {
            BrandingBo.getInstance().applyListViewStyle(this, style, itemColor);
        }
    }
}
