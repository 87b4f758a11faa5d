/*
 * A base RecyclerView holder that binds the ButterKnife-annotated fields of subclasses to the item
 * view at construction time.
 */
package com.quanenix.servicestore.core.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    protected final Context getContext() {
        return itemView.getContext();
    }
}
