/*
 * Lists the pending transactions of the injected person within the panel, and opens a detail
 * screen for a tapped transaction once its details have loaded. downloadContent fetches a page
 * through panelBo. A successful page resets the selected transaction, sets the content and
 * broadcasts a list-clear action. cancelDownloadContent stops the transaction request by person
 * id.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.ui.adapter.PanelServiceTransactionsAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.PanelServiceTransactionViewHolder;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPendingTab;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bean.TransactionsResult;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Panel people pending tab class.
 */
public class PanelPeoplePendingTab extends PanelPendingTab<PanelServiceTransactionsAdapter, PanelServiceTransactionViewHolder, Transaction> implements InjectedScreen {

    /**
     * The person whose transactions are listed; its id keys both the download and its
     * cancellation.
     */
    @Inject
    @Named("SCREEN_ARG_PANEL_PERSON_DETAILS")
    Person mPerson;

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        panelBo.getPeopleTransactions(mPerson.getId(), mPanelId, pageSize, pageNumber,
                new RequestHandler<TransactionsResult>() {
                    @Override
                    public void onSuccess(TransactionsResult result) {
                        // Cleared before setContent, so each new page starts with no transaction
                        // selected.
                        mSelectedTransaction = null;
                        setContent(result);
                        // Broadcast only after the content is in place; receivers act on it
                        // according to their own event filters.
                        Globals.requestAction("action.com.quanenix.servicestore.message.list.clear");
                    }

                    @Override
                    public void onError(VolleyError message) {
                        // On failure nothing is cleared or broadcast.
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
        panelBo.cancelGetPeopleTransactions(mPerson.getId());
    }

    @Override
    protected void onItemClick(Transaction transaction, int position) {
        // Details are fetched first, and the details screen opens only on success. The bundle
        // carries the fetched details.
        panelBo.getPeopleTransactionDetails(transaction.getId(), new RequestHandler<Transaction>() {
            @Override
            public void onSuccess(Transaction transactionDetails) {
                final Bundle bundle = new Bundle();
                bundle.putSerializable("SCREEN_ARG_TRANSACTION", transactionDetails);
                Globals.requestScreen("URL_PANEL_PERSON_PENDING_DETAILS", bundle);
                // Runs only on success and after the screen request, so a failed detail fetch
                // leaves the selection unchanged.
                selectTransaction(transaction);
            }
        });
    }
}
