/*
 * Shows a non-input label with a line that splits the provide-information list; it has no value,
 * focus or validation.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;

public class MessageProvideInfoSeparatorViewHolder extends MessageProvideInfoViewHolder {
    @BindView(R.id.tv_label) public TextView mLabel;
    @BindView(R.id.v_line) public View mLine;

    public MessageProvideInfoSeparatorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void select(View container, ScrollView scroll) {
        // Nothing to do
    }

    @Override
    protected void setError(Validation validation) {
        // Nothing to do
    }

    /**
     * Returns null rather than a Validation, so callers must not read fields from this result.
     */
    @Override
    protected Validation validateField() {
        // Nothing to do
        return null;
    }

    /**
     * A blank display name hides both the label and the line. Otherwise only the label text is set
     * and visibility is left unchanged.
     */
    @Override
    public void refresh() {
        String displayName = MessageUtils.getDisplayName(informationField);
        if (TextUtils.isEmpty(displayName)) {
            mLabel.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mLabel.setText(displayName);
        }
    }
}
