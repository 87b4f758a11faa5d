package com.quanenix.servicestore.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.quanenix.servicestore.branding.ui.ResTextView;

/**
 * Branded TextView for the icon glyphs (private-use code points such as U+F129) that list rows
 * and detail screens set. Which glyphs show depends on the typeface the layout gives it.
 */
public class IconTextView extends ResTextView {

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
