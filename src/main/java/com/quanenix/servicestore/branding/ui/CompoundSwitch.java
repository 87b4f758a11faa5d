/*
 * Shows a checkbox with a text label, inflated from a layout and bound through ButterKnife. The
 * initial checked state and label are read from the view's XML attributes. Later changes go
 * through setChecked, setLabel or the exposed CheckBox.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanenix.servicestore.R;

public class CompoundSwitch extends FrameLayout {

    @BindView(R.id.cb_checked)
    protected CheckBox mCheckBox;
    @BindView(R.id.tv_label)
    protected TextView mLabel;

    public CompoundSwitch(Context context) {
        this(context, null);
    }

    public CompoundSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompoundSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.content_compound_checkbox, this);
        // Binding must follow inflate, because the bound views are looked up inside the hierarchy
        // that inflate just added.
        ButterKnife.bind(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundSwitch);
        TypedValue typedValue = new TypedValue();
        a.getValue(0, typedValue);
        // Attribute index 0 is the checked state; it defaults to unchecked when absent.
        mCheckBox.setChecked(a.getBoolean(0, false));
        a.getValue(1, typedValue);
        // The label is set only when attribute 1 is a resource reference. A literal string gives
        // resourceId 0 and leaves the layout's label text in place.
        if (typedValue.resourceId != 0) {
            mLabel.setText(typedValue.resourceId);
        }
        a.recycle();
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public void setLabel(@StringRes int res) {
        mLabel.setText(res);
    }

}
