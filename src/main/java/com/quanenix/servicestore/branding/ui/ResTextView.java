/*
 * Gives an AppCompatTextView a branded text colour, background colour and style. All three are
 * read once from XML attributes into final fields and handed to BrandingBo.applyTextViewStyle by
 * refreshStyle. The constructor calls refreshStyle once, and any later call repaints with the same
 * values.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;

public class ResTextView extends AppCompatTextView implements ResView{

    private final ResColor textColor;
    private final ResColor backgroundColor;
    private final BrandingBo.ResStyle style;

    public ResTextView(Context context) {
        this(context, null);
    }

    public ResTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ResTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BrandingBo brandingBo = BrandingBo.getInstance();
        // Without an explicit defStyle, the platform textViewStyle theme attribute supplies
        // defaults. Indexes 2, 0 and 1 pick the text colour, background and style from
        // R.styleable.ResTextView.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ResTextView, defStyle, 0);
        textColor = brandingBo.getResColor(a, 2);
        backgroundColor = brandingBo.getResColor(a, 0);
        style = brandingBo.getStyle(a, 1);
        a.recycle();
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        if (!isInEditMode()) {
            BrandingBo.getInstance()
                    .applyTextViewStyle(this, style, textColor, backgroundColor);
        }
    }
}
