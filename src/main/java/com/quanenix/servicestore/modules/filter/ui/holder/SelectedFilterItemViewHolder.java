/*
 * Shows a selected filter as a single-line row with its full path name, ellipsized in the middle
 * so both ends of a long path stay readable. The expander and default-name views are hidden once,
 * in the constructor. bind then sets only the text and the check state.
 */
package com.quanenix.servicestore.modules.filter.ui.holder;

import android.text.TextUtils;
import android.view.View;

import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.service.bean.Filter;

public class SelectedFilterItemViewHolder extends FilterItemViewHolder {
    public SelectedFilterItemViewHolder(View itemView, BaseListScreenAdapter adapter) {
        super(itemView, adapter);
        mFilterName.setSingleLine();
        mFilterName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mExpander.setVisibility(View.GONE);
        mDefaultName.setVisibility(View.GONE);
    }

    @Override
    public void bind(Filter filter, int position) {
        mFilterName.setText(filter.getPathName());
        mFilterChecked.setChecked(filter.isSelected());
    }
}
