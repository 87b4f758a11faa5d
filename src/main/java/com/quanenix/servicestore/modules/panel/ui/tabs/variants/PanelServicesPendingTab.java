/*
 * Lists the transactions of the current service in the current panel, one page at a time, through
 * panelBo. A successful page clears the selected transaction, goes to setContent and then triggers
 * a global action that clears the message list. An error calls undoDownloadContent. Clicking a row
 * first fetches that transaction's details, and only then opens the details screen and marks the
 * row selected. mService is injected here, while panelBo and mPanelId come from PanelPendingTab.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.ui.adapter.PanelPeopleTransactionsAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.PanelPeopleTransactionViewHolder;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPendingTab;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bean.TransactionsResult;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class PanelServicesPendingTab extends PanelPendingTab<PanelPeopleTransactionsAdapter, PanelPeopleTransactionViewHolder, Transaction>
        implements InjectedScreen {

    /**
     * Service whose transactions are listed, supplied under the name
     * SCREEN_ARG_PANEL_SERVICE_DETAILS. Both the page fetch and its cancel read its id.
     */
    @Inject
    @Named("SCREEN_ARG_PANEL_SERVICE_DETAILS")
    Service mService;

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        panelBo.getServiceTransactions(mService.getId(), mPanelId, pageSize, pageNumber, new RequestHandler<TransactionsResult>() {
            @Override
            public void onSuccess(TransactionsResult result) {
                // Cleared before the new page is set, so a selection from the earlier content is
                // not carried over.
                mSelectedTransaction = null;
                setContent(result);
                // Sent only after the new content is in place, and never on error.
                Globals.requestAction("action.com.quanenix.servicestore.message.list.clear");
            }

            @Override
            public void onError(VolleyError message) {
                undoDownloadContent();
            }
        });
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected void cancelDownloadContent() {
        // Cancels by service id only, matching the first argument of the fetch above.
        panelBo.cancelGetServiceTransactions(mService.getId());
    }

    @Override
    protected void onItemClick(final Transaction transaction, int position) {
        // The details screen opens and the row is selected only after the details request
        // succeeds. The bundle carries the fetched details.
        panelBo.getServiceTransactionDetails(transaction.getId(), new RequestHandler<Transaction>() {
            @Override
            public void onSuccess(Transaction transactionDetails) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SCREEN_ARG_TRANSACTION", transactionDetails);
                Globals.requestScreen("URL_PANEL_SERVICE_PENDING_DETAILS", bundle);
                // Selects the list's own transaction object, not the fetched details, so the
                // selection refers to the item shown in the list.
                selectTransaction(transaction);
            }
        });
    }

}
