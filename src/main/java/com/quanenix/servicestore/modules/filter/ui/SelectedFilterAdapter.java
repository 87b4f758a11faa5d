/*
 * Adapter for the list of selected filters, using li_filter for rows and li_filter_count as its
 * footer layout. It implements the check-change callback itself and passes each call, with its
 * position and new state, on to the one listener given through setCheckChangeListener; with none
 * set, the change is dropped.
 */
package com.quanenix.servicestore.modules.filter.ui;

import android.content.Context;
import android.widget.CompoundButton;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.listeners.OnItemCheckChangeListener;
import com.quanenix.servicestore.modules.filter.ui.holder.SelectedFilterItemViewHolder;
import com.quanenix.servicestore.modules.service.bean.Filter;

public class SelectedFilterAdapter extends BaseListScreenAdapter<SelectedFilterItemViewHolder, Filter> implements
        OnItemCheckChangeListener {

    /**
     * Holds one listener at a time; setting another replaces it, and null stops the forwarding.
     */
    private OnItemCheckChangeListener mItemCheckChangeListener;

    public SelectedFilterAdapter(Context context) {
        super(context);
    }

    public OnItemCheckChangeListener getCheckChangeListener() {
        return mItemCheckChangeListener;
    }

    public void setCheckChangeListener(OnItemCheckChangeListener itemCheckChangeListener) {
        mItemCheckChangeListener = itemCheckChangeListener;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_filter;
    }

    @Override
    protected int getFooterViewResource() {
        return R.layout.li_filter_count;
    }

    @Override
    public void onItemCheckChange(CompoundButton item, int position, boolean selected) {
        if (mItemCheckChangeListener != null) {
            mItemCheckChangeListener.onItemCheckChange(item, position, selected);
        }
    }
}
