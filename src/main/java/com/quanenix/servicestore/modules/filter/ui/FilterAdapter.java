/*
 * List adapter for filter rows that use the li_filter layout. It implements the check-change and
 * long-click callbacks itself and forwards each event to whichever outside listener is currently
 * set, dropping the event when none is.
 */
package com.quanenix.servicestore.modules.filter.ui;

import android.content.Context;
import android.support.annotation.IntRange;
import android.view.View;
import android.widget.CompoundButton;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.listeners.OnItemCheckChangeListener;
import com.quanenix.servicestore.core.utils.listeners.OnLongItemClickListener;
import com.quanenix.servicestore.modules.filter.ui.holder.FilterItemViewHolder;
import com.quanenix.servicestore.modules.service.bean.Filter;

public class FilterAdapter extends BaseListScreenAdapter<FilterItemViewHolder, Filter>
        implements OnItemCheckChangeListener, OnLongItemClickListener {
    /**
     * Receiver for check changes. It can be swapped at any time, and while it is null, events are
     * ignored.
     */
    private OnItemCheckChangeListener mItemCheckChangeListener;
    /**
     * Receiver for long clicks. It follows the same rule: null means the event is ignored.
     */
    private OnLongItemClickListener mOnLongItemClickListener;


    public FilterAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_filter;
    }

    public OnItemCheckChangeListener getCheckChangeListener() {
        return mItemCheckChangeListener;
    }

    public void setCheckChangeListener(OnItemCheckChangeListener listener) {
        mItemCheckChangeListener = listener;
    }

    @Override
    public void onItemCheckChange(CompoundButton view, @IntRange(from = 0) int position, boolean isChecked) {
        if (mItemCheckChangeListener != null) {
            mItemCheckChangeListener.onItemCheckChange(view, position, isChecked);
        }
    }

    public OnLongItemClickListener getOnLongItemClickListener() {
        return mOnLongItemClickListener;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener longItemClickListener) {
        this.mOnLongItemClickListener = longItemClickListener;
    }

    @Override
    public void onLongItemClick(View view, int position) {
        if (mOnLongItemClickListener != null) mOnLongItemClickListener.onLongItemClick(view, position);
    }
}
