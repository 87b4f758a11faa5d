/*
 * A horizontal row showing a label beside a content text, inflated from a layout and set up from
 * the MessageHeaderCell styleable attributes when built from XML. The constructor sets the label
 * text, the label width and the content's line limit. Callers then fill the content, or replace
 * the label, through the setters, or style either view through the getters.
 */
package com.quanenix.servicestore.modules.message.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.Globals;

public class MessageHeaderCell extends LinearLayout {
    private final TextView mLabel;
    private final TextView mContent;

    public MessageHeaderCell(Context context) {
        this(context, null);
    }

    public MessageHeaderCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageHeaderCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);

        // Inflating with attachToRoot true adds the layout's children directly to this row, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.message_header_cell, this, true);
        mLabel = (TextView) findViewById(R.id.tv_label);
        mContent = (TextView) findViewById(R.id.tv_content);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageHeaderCell);
        TypedValue typedValue = new TypedValue();
        // Attribute index 1 is read as a raw TypedValue and only its resource id is used, so a
        // value with no resource id leaves the label as the layout set it.
        a.getValue(1, typedValue);
        // In the layout editor the attributes are not applied and the cell shows the layout as
        // inflated.
        if (!this.isInEditMode()) {
            // Width defaults to 96dp. An explicit 0 means the label is sized to its text but kept
            // at least 48dp wide.
            int labelWidth = (int) a.getDimension(2, Globals.dpToPx(96));
            int labelMaxLines = a.getInt(0, 2);
            a.recycle();
            if (typedValue.resourceId != 0) {
                mLabel.setText(typedValue.resourceId);
            }
            if (labelWidth == 0) {
                mLabel.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                mLabel.setMinWidth(Globals.dpToPx(48));
            } else {
                mLabel.getLayoutParams().width = labelWidth;
            }
            // Only 0 changes anything here: it lifts the content's line limit. The default of 2,
            // or any other value, keeps the layout's own limit.
            if (labelMaxLines == 0) {
                mContent.setMaxLines(Integer.MAX_VALUE);
            }
        }
    }

    public TextView getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setContent(int content) {
        mContent.setText(content);
    }

    public TextView getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel.setText(label);
    }

    public void setLabel(int label) {
        mLabel.setText(label);
    }
}
