/*
 * Binds transaction lists to PanelPeopleTransactionViewHolder rows, which show the person's name
 * and thumbnail; the layout and loading footer come from PanelTransactionsAdapter.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter;

import android.content.Context;

import com.quanenix.servicestore.modules.panel.ui.holder.PanelPeopleTransactionViewHolder;

public class PanelPeopleTransactionsAdapter extends PanelTransactionsAdapter<PanelPeopleTransactionViewHolder> {

    public PanelPeopleTransactionsAdapter(Context activity) {
        super(activity);
    }
}
