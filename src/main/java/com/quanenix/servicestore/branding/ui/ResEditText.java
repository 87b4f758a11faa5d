/*
 * Styles an edit text through BrandingBo. A background color and a style are read once from XML,
 * then applied with applyEditTextStyle whenever refreshStyle runs. Styling is skipped in the
 * layout editor. Both values are final, so every refresh reapplies the same settings.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

/**
 * EditText with auto stylability
 */
public class ResEditText extends AppCompatEditText implements ResView {

    private final BrandingBo.ResStyle style;
    private final ResColor backgroundColor;

    public ResEditText(Context context) {
        this(context, null);
    }

    public ResEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public ResEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // Attribute index 0 is the background color and 1 the style; defStyleAttr supplies theme
        // defaults.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResEditText, defStyleAttr, 0);
        backgroundColor = brandingBo.getResColor(a, 0);
        style = brandingBo.getStyle(a, 1);
        a.recycle();
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        // Edit mode skips BrandingBo so the layout preview shows the plain platform look.
        if (!isInEditMode()) {
            BrandingBo.getInstance().applyEditTextStyle(this, style, backgroundColor);
        }
    }
}
