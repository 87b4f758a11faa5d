/*
 * A list row holder that registers itself as its item view's click listener. It forwards each
 * click, with the row's layout position, to the owning adapter's onItemClick.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.ui.BaseViewHolder;

public class ResViewHolder<V> extends BaseViewHolder implements View.OnClickListener{

    protected final Context mContext;
    protected final BaseListScreenAdapter mListScreenAdapter;

    public ResViewHolder(@NonNull View v, BaseListScreenAdapter<? extends ResViewHolder, V> listScreenAdapter) {
        super(v);
        this.mContext = v.getContext();
        this.mListScreenAdapter = listScreenAdapter;
        v.setOnClickListener(this);
    }

    /**
     * Empty here, so any binding of data to the row is left to subclasses.
     */
    public void bind(V item, int position) { /*NOOP*/}

    @Override
    public void onClick(View v) {
        // A null adapter is accepted at construction, and clicks are then ignored.
        if (mListScreenAdapter != null) {
            mListScreenAdapter.onItemClick(v, getLayoutPosition());
        }
    }

}
