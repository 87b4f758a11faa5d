/*
 * Transaction row that fills the name and image slots of PanelTransactionViewHolder with the
 * person's name and thumbnail id; the rest of the row comes from the base bind.
 */
package com.quanenix.servicestore.modules.panel.ui.holder;

import android.view.View;

import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

public class PanelPeopleTransactionViewHolder extends PanelTransactionViewHolder {

    public PanelPeopleTransactionViewHolder(View v, BaseListScreenAdapter<? extends ResViewHolder, Transaction> listScreenAdapter) {
        super(v, listScreenAdapter);
    }

    @Override
    protected String getName(Transaction transaction) {
        return transaction.getPersonName();
    }

    @Override
    protected String getImage(Transaction transaction) {
        // The base bind passes this id straight to RequestManager.loadImage for the row's image.
        return transaction.getPersonThumbnailId();
    }
}
