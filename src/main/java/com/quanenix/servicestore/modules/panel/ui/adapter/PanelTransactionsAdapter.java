/*
 * Generic list adapter for Transaction items. It is parameterised by holder type, so each subclass
 * chooses whether rows show the person side or the service side. Every content row uses the
 * transaction layout, and the footer uses the loading layout.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.PanelTransactionViewHolder;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

public class PanelTransactionsAdapter<T extends PanelTransactionViewHolder> extends BaseListScreenAdapter<T, Transaction> {

    public PanelTransactionsAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_transaction;
    }

    @Override
    protected int getFooterViewResource() {
        return R.layout.li_loading;
    }
}
