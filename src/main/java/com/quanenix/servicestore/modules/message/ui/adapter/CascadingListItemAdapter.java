/*
 * Binds CascadingListItem entries to cascading single-choice rows and gives each new row holder
 * the cascade listener, so a tap on a row's expander reports that item to the listener.
 */
package com.quanenix.servicestore.modules.message.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.message.ui.holder.CascadingListItemViewHolder;
import com.quanenix.servicestore.modules.message.utils.CascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnCascadeListener;

public class CascadingListItemAdapter extends BaseListScreenAdapter<CascadingListItemViewHolder, CascadingListItem> {
    private OnCascadeListener onCascadeListener;

    public CascadingListItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_single_choice_cascading;
    }

    /**
     * Holders copy the listener when they are created, so set it before the list creates rows;
     * holders made earlier keep the previous listener, which may be null.
     */
    public void setOnCascadeListener(OnCascadeListener onCascadeListener) {
        this.onCascadeListener = onCascadeListener;
    }

    @Override
    public CascadingListItemViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        CascadingListItemViewHolder retValue = super.onCreateContentItemViewHolder(parent, viewType);
        retValue.setOnCascadeListener(onCascadeListener);
        return retValue;
    }
}
