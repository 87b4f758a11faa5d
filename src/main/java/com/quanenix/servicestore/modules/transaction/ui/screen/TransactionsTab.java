/*
 * Shows a paged list of transactions for the tab's list argument, loaded through TransactionBo and
 * shown through the inherited TypedListTab machinery. A successful download resets the selection,
 * sets the content and broadcasts a message-list clear action; for an unsearched Active list it
 * also broadcasts the total count. Tapping a row downloads its details, merges them into the row's
 * object, opens the details screen and marks the row selected only on a landscape tablet. A
 * BaseMessageReceiver, tied to the fragment lifecycle, reloads the list when a refresh action
 * arrives.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.core.app.BaseMessageReceiver;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.service.ui.TypedListTab;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bean.TransactionsResult;
import com.quanenix.servicestore.modules.transaction.bo.TransactionBo;
import com.quanenix.servicestore.modules.transaction.ui.adapter.TransactionsAdapter;
import com.quanenix.servicestore.modules.transaction.ui.holder.TransactionViewHolder;
import com.quanenix.servicestore.modules.transaction.utils.TransactionUtils;

import dagger.components.ScreenComponent;

import java.util.List;

import javax.inject.Inject;

public class TransactionsTab
        extends TypedListTab<TransactionsAdapter, TransactionViewHolder, Transaction>
        implements BaseMessageReceiver.MessageHandler {
    //region Fields

    // Receiver
    private BaseMessageReceiver mMessageReceiver;

    // Current selected transaction in the case of tablet landscape mode two-pane mode
    private Transaction mSelectedTransaction;

    /**
     * Filled by TransactionsTab_MembersInjector when inject(ScreenComponent) runs; it must be set
     * before any download, cancel or item click uses it.
     */
    @Inject
    protected TransactionBo mTransactionBo;

    //endregion

    //region Download

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        // mArgument selects which list the request fetches, and the same value identifies the
        // request when cancelDownloadContent cancels it.
        mTransactionBo.getTransactions(pageSize, pageNumber, mArgument, new RequestHandler<TransactionsResult>() {
            @Override
            public void onSuccess(TransactionsResult transactionsResult) {
                // Drops the old selection so that onConfigurationChanged does not try to highlight
                // a row from content that is being replaced.
                mSelectedTransaction = null;
                setContent(transactionsResult);

                Globals.requestAction("action.com.quanenix.servicestore.message.list.clear");

                // The count is broadcast only for the Active list when no active search parameters
                // are set. The null check guards getTotalCount.
                if (mArgument.equalsIgnoreCase("Active") && !DataManager.getInstance().hasActiveTransactionsSearchParameters() && transactionsResult != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ARG_INT", transactionsResult.getTotalCount());
                    Globals.requestAction("action.com.quanenix.servicestore.transaction.count", bundle);
                }
            }

            @Override
            public void onError(VolleyError message) {
                // A failed page is rolled back through the base class, so the list keeps its
                // earlier state.
                undoDownloadContent();
            }
        });
    }

    @Override
    public void inject(ScreenComponent component) {
        // Inject the dependencies
        component.inject(TransactionsTab.this);
    }

    @Override
    public void cancelDownloadContent() {
        mTransactionBo.cancelGetTransactions(mArgument);
    }

    @Override
    protected void onItemClick(Transaction item, int position) {
        // Kept in a final local so the anonymous handler can reach the tapped list object.
        final Transaction transaction = item;

        // Download transaction details to get full transaction object data.
        mTransactionBo.getTransactionDetails(item.getId(), new RequestHandler<Transaction>() {
            @Override
            public void onSuccess(Transaction transactionDetails) {
                // Merges the downloaded details with the tapped list object, so the same instance
                // that sits in the adapter is the one passed on to the details screen.
                TransactionUtils.copyTransaction(transactionDetails, transaction);

                Bundle bundle = new Bundle();
                bundle.putSerializable("SCREEN_ARG_TRANSACTION", transaction);
                Globals.requestScreen("navigation.com.quanenix.servicestore.transaction.details", bundle);

                // Runs after navigation so that the highlight follows the transaction that was
                // just opened.
                selectTransaction(transaction);
            }
        });
    }

    //endregion

    private void clearSelectedTransaction(@NonNull Transaction transaction) {
        // Check selected transaction is visible and currently selected in the current screen
        int pos = getAdapter().getContentList().indexOf(transaction);
        // Does nothing when the item is no longer in the adapter's list or is not flagged, so only
        // a visible, highlighted row is redrawn.
        if (pos >= 0 && transaction.isSelected()) {
            transaction.setSelected(false);
            getAdapter().notifyContentItemChanged(pos);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Applies the selection again after rotation because the highlight depends on orientation,
        // as worked out in selectTransaction.
        if (mSelectedTransaction != null) {
            selectTransaction(mSelectedTransaction);
        }
    }

    private void selectTransaction(@NonNull Transaction transaction) {
        // Check selected transaction changed and clear the previous one
        if (mSelectedTransaction != transaction) {
            // When the selection moves to a different object, the old one is cleared before the
            // new one is remembered; choosing the same object again skips the clear.
            if (mSelectedTransaction != null) {
                clearSelectedTransaction(mSelectedTransaction);
            }
            mSelectedTransaction = transaction;
        }

        // Check selected transaction is visible and select it in the current screen
        int pos = getAdapter().getContentList().indexOf(transaction);
        if (pos >= 0) {
            // Example: on a tablet in landscape the row is flagged selected; on a phone, or on a
            // tablet in portrait, it is unflagged. It still stays in mSelectedTransaction, so a
            // later rotation to landscape can highlight it again.
            if (Globals.isTablet() && Globals.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                transaction.setSelected(true);
            } else {
                transaction.setSelected(false);
            }
            getAdapter().notifyContentItemChanged(pos);
        }
    }

    //region Search
    //---------------------------------------------------------------

    @Override
    protected List<SearchFilter> getSearchCategories() {
        // The match ignores case: "Active" returns the active-list filters, "All" returns the
        // all-list filters and any other argument returns null.
        return (mArgument.equalsIgnoreCase("Active")) ? DataManager.getInstance().getTransactionActiveSearchFilters() : (mArgument.equalsIgnoreCase("All")) ? DataManager.getInstance().getTransactionAllSearchFilters() : null;
    }

    @Override
    protected String getSearchText() {
        // The search text comes from DataManager rather than from this tab's own state.
        return DataManager.getInstance().getTransactionSearchText();
    }
    //endregion

    // region Receivers
    //---------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here with this tab as its handler; the pause, resume and destroy callbacks below
        // pass their events on to it.
        mMessageReceiver = new BaseMessageReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        mMessageReceiver.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mMessageReceiver.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mMessageReceiver.onDestroy();
        // Cleared after onDestroy so the released receiver is not reused.
        mMessageReceiver = null;
    }

    @Override
    public IntentFilter getEventFilter() {
        IntentFilter filter = new IntentFilter();
        // Only the refresh action is subscribed, which matches the single case in handleMessage.
        filter.addAction("action.com.quanenix.servicestore.refresh.list");
        return filter;
    }

    @Override
    public void handleMessage(@NonNull Intent intent, @NonNull Bundle extras) {
        // Any action other than refresh falls through the switch and is ignored.
        switch (intent.getAction()) {
            case "action.com.quanenix.servicestore.refresh.list":
                refreshContent();
                break;
        }
    }

    //endregion
    //---------------------------------------------------------------

    //region TabData Methods
    //---------------------------------------------------------------

    @Override
    public boolean canRemoveDuplicateMessages() {
        // Returns true for the tab's duplicate-message setting.
        return true;
    }

    @Override
    public int getTitle() {
        // Returns 0 instead of a title resource.
        return 0;
    }

    @Override
    public boolean isDestroyable() {
        // Returns false, so the tab reports itself as not destroyable.
        return false;
    }

    //---------------------------------------------------------------
    //endregion
}
