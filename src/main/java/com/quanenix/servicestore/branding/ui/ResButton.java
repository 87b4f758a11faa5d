/*
 * Styles a button through BrandingBo. The constructor reads text color, background color and style
 * from XML, and refreshStyle hands them to applyButtonStyle. setBackgroundColor replaces the
 * background and reapplies the whole style. Styling is skipped in the layout editor.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

/**
 * Button with auto stylability
 */
public class ResButton extends AppCompatButton implements ResView {

    private BrandingBo.ResStyle style;
    private ResColor backgroundColor;
    private ResColor textColor;

    public ResButton(Context context) {
        this(context, null);
    }

    public ResButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.buttonStyle);
    }

    public ResButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // Attribute indexes: 0 is the background color, 1 the style and 2 the text color.
        // defStyleAttr lets theme defaults supply values not set in XML.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResButton, defStyleAttr, 0);
        textColor = brandingBo.getResColor(a, 2);
        backgroundColor = brandingBo.getResColor(a, 0);
        style = brandingBo.getStyle(a, 1);
        a.recycle();
        refreshStyle();
    }

    /**
     * Takes a ResColor rather than a color int and reapplies text color and style along with the
     * new background.
     */
    public void setBackgroundColor(ResColor backgroundColor) {
        this.backgroundColor = backgroundColor;
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        // In the layout editor the platform's own look is kept, because BrandingBo is not applied
        // there.
        if (!isInEditMode()) {
            BrandingBo.getInstance().applyButtonStyle(this, style, textColor, backgroundColor);
        }
    }

}
