/*
 * Binds transaction lists to PanelServiceTransactionViewHolder rows, which show the service's name
 * and thumbnail; the layout and loading footer come from PanelTransactionsAdapter.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter;

import android.content.Context;

import com.quanenix.servicestore.modules.panel.ui.holder.PanelServiceTransactionViewHolder;

public class PanelServiceTransactionsAdapter extends PanelTransactionsAdapter<PanelServiceTransactionViewHolder> {

    public PanelServiceTransactionsAdapter(Context activity) {
        super(activity);
    }
}
