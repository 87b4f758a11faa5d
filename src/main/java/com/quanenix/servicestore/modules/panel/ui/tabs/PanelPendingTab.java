/*
 * Base for paged panel list tabs that keeps an empty-state label in step with the list and tracks
 * one chosen Transaction. After any content is set, or when the adapter reports a whole-set
 * change, updateResultStatus shows or hides the label. A highlight on the chosen transaction is
 * shown only on a tablet in landscape, and it is worked out again after a configuration change. A
 * BaseMessageReceiver built in onCreate follows pause, resume and destroy, and reloads the list
 * when a refresh-list broadcast arrives.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.app.BaseMessageReceiver;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.ui.screen.BasePagedListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.SearchResultDTO;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Named;

public abstract class PanelPendingTab<T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V extends Serializable>
        extends BasePagedListScreen<T, U, V> implements BaseMessageReceiver.MessageHandler {

    /**
     * Created in onCreate and set to null in onDestroy, so the pause and resume calls rely on
     * onCreate having run first.
     */
    private BaseMessageReceiver mMessageReceiver;

    /**
     * Registered in onInitView; only the whole-set onChanged callback is overridden, so the other
     * observer callbacks keep their default behaviour.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver;

    /**
     * Compared by reference in selectTransaction, while its list position is looked up with
     * indexOf, which uses equals.
     */
    protected Transaction mSelectedTransaction;

    @Inject
    protected PanelBo panelBo;

    @BindView(R.id.tv_empty)
    protected TextView mEmptyView;

    @Inject
    @Named("SCREEN_ARG_PANEL_ID")
    protected String mPanelId;

    private void clearSelectedTransaction(@NonNull Transaction transactionDetails) {
        // Does nothing if the item is no longer in the list or is already unselected, so the
        // adapter is not notified for nothing.
        int position = getAdapter().getContentList().indexOf(transactionDetails);
        if (position >= 0 && transactionDetails.isSelected()) {
            transactionDetails.setSelected(false);
            getAdapter().notifyContentItemChanged(position);
        }
    }

    @StringRes
    protected final int getEmptyMessage() {
        return R.string.str_panel_no_items;
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_tab_list;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // Runs updateResultStatus whenever the adapter reports that its whole data set changed.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateResultStatus();
            }
        };
        getAdapter().registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    protected void setContent() {
        super.setContent();
        // The label is checked again after every content update, because the item count may have
        // changed.
        updateResultStatus();
    }

    @Override
    protected void setContent(SearchResultDTO<V> object) {
        super.setContent(object);
        updateResultStatus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The highlight depends on orientation, so it is worked out again. For example, a tablet
        // turned to portrait clears the selected flag but keeps mSelectedTransaction.
        if (mSelectedTransaction != null) {
            selectTransaction(mSelectedTransaction);
        }
    }

    @Override
    public int getTitle() {
        return 0;
    }


    @Override
    public boolean isDestroyable() {
        return false;
    }

    protected final void selectTransaction(@NonNull Transaction transactionDetails) {
        // Choosing a different transaction first clears the old one's flag. Choosing the same one
        // again skips the clearing and only works out the highlight again.
        if (mSelectedTransaction != transactionDetails) {
            if (mSelectedTransaction != null) {
                clearSelectedTransaction(mSelectedTransaction);
            }
            mSelectedTransaction = transactionDetails;
        }
        int position = getAdapter().getContentList().indexOf(transactionDetails);
        if (position >= 0) {
            // Only a tablet in landscape shows the flag; in every other case it is set to false,
            // while the transaction is still remembered.
            if (Globals.isTablet()&& Globals.getScreenOrientation()== Configuration.ORIENTATION_LANDSCAPE){
                transactionDetails.setSelected(true);
            }else {
                transactionDetails.setSelected(false);
            }

            getAdapter().notifyContentItemChanged(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab is the message handler, so broadcasts reach handleMessage.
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
        // Set to null after onDestroy so the receiver is not used again.
        mMessageReceiver = null;
    }

    @Override
    public IntentFilter getEventFilter() {
        // Only the refresh-list action is registered, so handleMessage has just one case to
        // handle.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.com.quanenix.servicestore.refresh.list");
        return intentFilter;
    }

    @Override
    public void handleMessage(@NonNull Intent intent, @NonNull Bundle bundle) {
        switch (intent.getAction()) {
            case "action.com.quanenix.servicestore.refresh.list":
                refreshContent();
                break;
        }
    }

    private void updateResultStatus() {
        int resourceId = getEmptyMessage();
        if (resourceId > 0) {
            // A refresh in progress hides the label even when the list is empty, which avoids a
            // "no items" flash. With 0 items and no refresh the text is shown; with 1 or more
            // items the label is hidden.
            boolean refreshing = getRefreshLayout().isRefreshing();
            int totalItems = getTotalItemCount();
            if (refreshing) {
                this.mEmptyView.setVisibility(View.GONE);
            } else if (totalItems == 0) {
                this.mEmptyView.setText(resourceId);
                this.mEmptyView.setVisibility(View.VISIBLE);
            } else {
                this.mEmptyView.setVisibility(View.GONE);
            }
        } else {
            this.mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean canRemoveDuplicateMessages() {
        return true;
    }

}
