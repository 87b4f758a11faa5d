/*
 * Works like the static cascading adapter, but for DynamicCascadingListItem entries. It uses the
 * same li_single_choice_cascading row layout and passes an OnDynamicCascadeListener into every
 * holder it creates.
 */
package com.quanenix.servicestore.modules.message.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.message.ui.holder.DynamicCascadingListItemViewHolder;
import com.quanenix.servicestore.modules.message.utils.DynamicCascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnDynamicCascadeListener;

public class DynamicCascadingListItemAdapter extends BaseListScreenAdapter<DynamicCascadingListItemViewHolder, DynamicCascadingListItem> {
    private OnDynamicCascadeListener onDynamicCascadeListener;

    public DynamicCascadingListItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_single_choice_cascading;
    }

    /**
     * Each holder copies this listener at creation, so set it before rows are created; holders
     * built earlier keep the old value, which may be null.
     */
    public void setOnDynamicCascadeListener(OnDynamicCascadeListener onDynamicCascadeListener) {
        this.onDynamicCascadeListener = onDynamicCascadeListener;
    }

    @Override
    public DynamicCascadingListItemViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // The base class builds the holder from the content layout, and the listener is attached
        // right after, before the row is first bound.
        DynamicCascadingListItemViewHolder retValue = super.onCreateContentItemViewHolder(parent, viewType);
        retValue.setOnDynamicCascadeListener(onDynamicCascadeListener);
        return retValue;
    }
}
