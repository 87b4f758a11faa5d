/*
 * Styles a checkbox through BrandingBo. An item color and a style are read once from XML
 * attributes, then applied with applyCompoundButtonStyle. Styling is skipped in the layout editor.
 * Both values are final, so refreshStyle always reapplies the same settings.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

/**
 * CheckBox with auto stylability
 */
public class ResCheckBox extends AppCompatCheckBox implements ResView {

    private final BrandingBo.ResStyle style;
    private final ResColor itemColor;

    public ResCheckBox(Context context) {
        this(context, null);
    }

    public ResCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public ResCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // Attribute index 0 is the item color and 1 the style; theme defaults come through
        // defStyleAttr.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResCheckBox, defStyleAttr, 0);
        itemColor = brandingBo.getResColor(a, 0);
        style = brandingBo.getStyle(a, 1);
        a.recycle();

        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        // ResRadioButton uses the same compound-button styling, so both widgets render alike.
        if (!isInEditMode()) {
            BrandingBo.getInstance().applyCompoundButtonStyle(this, style, itemColor);
        }
    }
}
