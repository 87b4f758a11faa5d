/*
 * List adapter for transactions that inflates li_transaction for each content row and li_loading
 * as the footer row. Row content comes from the holder's bind; setContentData only updates the
 * separator.
 */
package com.quanenix.servicestore.modules.transaction.ui.adapter;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.ui.holder.TransactionViewHolder;

public class TransactionsAdapter extends BaseListScreenAdapter<TransactionViewHolder, Transaction>{

    public TransactionsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setContentData(TransactionViewHolder holder, Transaction t, int position) {
        // The item is not used here. The holder gets the current item count so it can compare it
        // with its own layout position.
        holder.update(getItemCount());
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
