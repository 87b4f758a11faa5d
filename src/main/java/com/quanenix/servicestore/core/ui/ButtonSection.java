/*
 * A compound view that inflates a text-and-icon layout into itself and exposes setters for its
 * text.
 */
package com.quanenix.servicestore.core.ui;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenix.servicestore.R;

public class ButtonSection extends FrameLayout {
    private TextView mTextview;
    private ImageView mImageView;

    public ButtonSection(Context context) {
        this(context, null);
    }

    public ButtonSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each of the three constructors ends here. Because this view is the inflation root, the
     * layout's children attach directly, and the lookups must follow the inflate call or they find
     * nothing.
     */
    private void init() {
        inflate(getContext(), R.layout.content_button_section, this);
        mTextview = (TextView) findViewById(R.id.tv_text);
        mImageView = (ImageView) findViewById(R.id.iv_icon);
    }

    public void setText(@StringRes int string) {
        mTextview.setText(string);
    }

    public void setText(String string) {
        mTextview.setText(string);
    }
}
