/*
 * Displays one transaction's details and, while it stays pending, keeps them current by polling.
 * onInitView binds the injected mTransaction into the views. onResume starts forceRefresh, whose
 * success callback passes the fetched transaction and mTransaction to copyTransaction, rebinds,
 * and posts delayedRefreshRunnable to run again after Globals.TRANSACTION_REFRESH_DELAY. The loop
 * ends by itself once isPending turns false, and onPause and onDestroyView call stopAutoRefresh to
 * cancel both the request in flight and any queued rerun. mTransaction is the one piece of state
 * shared by the refresh and bind paths, and it is updated in place.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.utils.TransactionUtils;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class PanelServicePendingDetailsScreen extends BaseScreen implements InjectedScreen {

    @BindView(R.id.mhc_instance)
    protected MessageHeaderCell mInstance;
    @BindView(R.id.mhc_duration)
    protected MessageHeaderCell mDuration;
    @BindView(R.id.mhc_sent)
    protected MessageHeaderCell mSent;
    @BindView(R.id.mhc_request)
    protected MessageHeaderCell mRequest;
    @BindView(R.id.mhc_service)
    protected MessageHeaderCell mService;
    @BindView(R.id.mhc_requester)
    protected MessageHeaderCell mRequester;
    @BindView(R.id.mhc_status)
    protected MessageHeaderCell mStatus;
    @BindView(R.id.mhc_workflow_action)
    protected MessageHeaderCell mWorkflowAction;

    @BindView(R.id.niv_transaction_icon)
    protected NetworkImageView mImage;
    @BindView(R.id.tv_transaction_subject)
    protected TextView mSubject;

    /**
     * Screen argument that the refresh path changes in place rather than replacing, so onBind
     * always reads the latest copied values from this same object.
     */
    @Inject
    @Named("SCREEN_ARG_TRANSACTION")
    protected Transaction mTransaction;

    @Inject
    PanelBo panelBo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options-menu callbacks, including the Up button handled in
        // onOptionsItemSelected, do not reach this screen.
        setHasOptionsMenu(true);
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_panel_transaction_details;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // Binding here fills the views from the injected data straight away, before any refresh
        // response arrives.
        onBind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts each time the screen comes back to the foreground; for a transaction
        // that is not pending this call does nothing.
        forceRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so no request or delayed rerun stays active while the screen is
        // paused.
        stopAutoRefresh();
    }

    /**
     * Force an immediate transaction update if the current one is pending
     */
    private void forceRefresh() {
        // Refresh this pending transaction
        if (TransactionUtils.isPending(mTransaction)) {
            // Only onSuccess is overridden, so the next poll is posted only after a successful
            // response; if a request does not succeed, polling halts until the next onResume.
            panelBo.getServiceTransactionDetails(mTransaction.getId(), new RequestHandler<Transaction>() {
                @Override
                public void onSuccess(Transaction transaction) {
                    // Rebinding after the copy makes the views show mTransaction's new values, and
                    // the next forceRefresh re-reads isPending, which ends the loop once the
                    // transaction leaves the pending state.
                    TransactionUtils.copyTransaction(transaction, mTransaction);
                    onBind();

                    // Schedule the next refresh after the screen receives new Transaction data
                    View view = getView();
                    // The response can arrive after the view is destroyed; with no view there is
                    // nothing to post on, and the loop ends.
                    if (view != null) {
                        view.postDelayed(delayedRefreshRunnable, Globals.TRANSACTION_REFRESH_DELAY);
                    }
                }
            });
        }
    }

    /**
     * Kept as a single field so that removeCallbacks in stopAutoRefresh matches the exact instance
     * that was posted.
     */
    private Runnable delayedRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            forceRefresh();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also stops polling here, so a response or delayed rerun does not outlive the view.
        stopAutoRefresh();
    }

    /**
     * Stop refreshing this transaction
     */
    private void stopAutoRefresh() {
        // Stop refresh attempts
        panelBo.cancelGetServiceTransactionDetails(mTransaction.getId());

        // Remove delayed refresh callbacks
        View view = getView();
        // Both steps are needed: a request may be in flight or a delayed rerun may be queued, and
        // either one would otherwise lead back to forceRefresh or onBind after the screen stops.
        if (view != null) {
            view.removeCallbacks(delayedRefreshRunnable);
        }
    }

    @Override
    public void onBind() {
        // Skips all binding when the screen has no activity, as when a refresh response lands
        // after detaching; several formatters below take the activity as an argument.
        if (getActivity() != null) {
            // Set person thumbnail
            mImage.setDefaultImageResId(R.drawable.user_thumbnail);
            // The default drawable set just above is what the image shows until, or unless, the
            // thumbnail loads.
            RequestManager.getInstance().loadImage(mTransaction.getPersonThumbnailId(), mImage);

            // Screen subject is just the person name
            mSubject.setText(mTransaction.getPersonName());

            // Setup header labels
            mDuration.setContent(DateTimeUtils.formatDuration(getActivity(), mTransaction.getDurationSeconds()));
            // The start date is held as UTC and converted to local time before it is formatted.
            mSent.setContent(DateTimeUtils.formatDateTime(getActivity(), DateTimeUtils.convertDateToLocal(mTransaction.getUtcStartDate())));
            mRequest.setContent(TransactionUtils.getDirectionText(mTransaction.getDirectionRes(), false));
            mService.setContent(mTransaction.getServiceName());

            // Only display instance description if set and not "1"
            if (mTransaction.getInstanceDescription() != null && !mTransaction.getInstanceDescription().equalsIgnoreCase("1")) {
                // For example, null or "1" in any letter case hides the row, while "Ward 3" shows
                // it with that text.
                mInstance.setVisibility(View.VISIBLE);
                mInstance.setContent(mTransaction.getInstanceDescription());
            } else {
                mInstance.setVisibility(View.GONE);
            }

            mRequester.setContent(mTransaction.getRequesterName());
            mStatus.setContent(TransactionUtils.getStatusText(mTransaction.getStateRes()));

            // The workflow row is shown only for pending transactions, so it disappears on the
            // rebind after a refresh reports a state that is not pending.
            if (TransactionUtils.isPending(mTransaction)) {
                mWorkflowAction.setContent(TransactionUtils.getStatusText(getActivity(), mTransaction));
                mWorkflowAction.setVisibility(View.VISIBLE);
            } else {
                mWorkflowAction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for Up/Home, which navigates back through Globals.goBack; any other item
        // takes the superclass's result.
        boolean handled = true;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Globals.goBack();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
