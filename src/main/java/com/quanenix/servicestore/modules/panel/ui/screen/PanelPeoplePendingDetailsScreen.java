/*
 * Shows the details of one transaction and, while it is pending, keeps them current by polling.
 * onResume starts a fetch through PanelBo. Each success copies the result into the injected
 * Transaction, redraws every cell through onBind and posts delayedRefreshRunnable on the view.
 * After Globals.TRANSACTION_REFRESH_DELAY that runnable calls forceRefresh again. Polling ends
 * when the transaction is no longer pending or when onPause or onDestroyView calls
 * stopAutoRefresh, which cancels the details request and removes the posted runnable.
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

public class PanelPeoplePendingDetailsScreen extends BaseScreen implements InjectedScreen {

    @BindView(R.id.mhc_instance)
    protected MessageHeaderCell mInstance;

    @BindView(R.id.mhc_duration)
    protected MessageHeaderCell mDuration;

    @BindView(R.id.mhc_sent)
    protected MessageHeaderCell mSent;

    @BindView(R.id.mhc_request)
    protected MessageHeaderCell mRequest;

    @BindView(R.id.mhc_subscriber)
    protected MessageHeaderCell mSubscriber;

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
     * Refreshed data is copied into this object rather than replacing the reference, so it stays
     * the same object for the screen's life.
     */
    @Inject
    @Named("SCREEN_ARG_TRANSACTION")
    protected Transaction mTransaction;

    @Inject
    PanelBo panelBo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the screen into options-menu callbacks, which onOptionsItemSelected relies on to
        // handle the home item.
        setHasOptionsMenu(true);
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_transaction_details;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // Binds once as soon as the views exist, so the cells show the injected data before the
        // first refresh returns.
        onBind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new round of polling; the matching stop is in onPause.
        forceRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoRefresh();
    }

    private void forceRefresh() {

        // A transaction that is not pending gets no request and no scheduled refresh, so the
        // screen shows only the data it already holds.
        if(TransactionUtils.isPending(mTransaction)) {

            panelBo.getPeopleTransactionDetails(mTransaction.getId(), new RequestHandler<Transaction>() {

                @Override
                public void onSuccess(Transaction transaction) {

                    // Copying into mTransaction keeps the field as the one object that onBind and
                    // stopAutoRefresh read.
                    TransactionUtils.copyTransaction(transaction, mTransaction);
                    onBind();
                    // The next round is posted only from onSuccess. If getView is null because the
                    // view was torn down while the request was in flight, nothing is posted.
                    View v = getView();
                    if(v != null) v.postDelayed(delayedRefreshRunnable, Globals.TRANSACTION_REFRESH_DELAY);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Stops polling here as well, because the view that any posted callback is queued on is
        // going away.
        stopAutoRefresh();
    }

    private void stopAutoRefresh() {
        // Cancels any outstanding details request for this transaction id before removing the
        // queued refresh.
        panelBo.cancelGetPeopleTransactionDetails(mTransaction.getId());
        View v = getView();
        if (v != null)
            v.removeCallbacks(delayedRefreshRunnable);
    }

    /**
     * The runnable is kept as one field so removeCallbacks receives the same object that
     * postDelayed queued. A new Runnable would not match, and the queued refresh would still fire.
     */
    private Runnable delayedRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            PanelPeoplePendingDetailsScreen.this.forceRefresh();
        }
    };

    @Override
    public void onBind() {

        // Binding is skipped when the screen has no activity, because the date and duration
        // formatters take the activity as their context.
        if(getActivity() != null) {

            mImage.setDefaultImageResId(R.drawable.service_thumbnail);
            RequestManager.getInstance().loadImage(mTransaction.getServiceThumbnailId(), mImage);

            mSubject.setText(mTransaction.getServiceName());

            mDuration.setContent(DateTimeUtils.formatDuration(getActivity(), mTransaction.getDurationSeconds()));
            mSent.setContent(DateTimeUtils.formatDateTime(getActivity(), DateTimeUtils.convertDateToLocal(mTransaction.getUtcStartDate())));
            mRequest.setContent(TransactionUtils.getDirectionText(mTransaction.getDirectionRes(), false));
            mSubscriber.setContent(mTransaction.getPersonName());

            // The instance cell is hidden when the description is null or equals "1" ignoring
            // case. For example, "1" hides it, while "Room 2" shows it with that text.
            if (mTransaction.getInstanceDescription() != null && !mTransaction.getInstanceDescription().equalsIgnoreCase("1")) {
                mInstance.setVisibility(View.VISIBLE);
                mInstance.setContent(mTransaction.getInstanceDescription());
            } else
                mInstance.setVisibility(View.GONE);

            mRequester.setContent(mTransaction.getRequesterName());
            mStatus.setContent(TransactionUtils.getStatusText(mTransaction.getStateRes()));

            // The workflow-action cell is shown only for pending transactions, which is the same
            // condition that drives polling.
            if(TransactionUtils.isPending(mTransaction)) {
                mWorkflowAction.setContent(TransactionUtils.getStatusText(getActivity(), mTransaction));
                mWorkflowAction.setVisibility(View.VISIBLE);
            }
            else {
                mWorkflowAction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean itemSelected;

        switch (item.getItemId()) {
            // The home item goes back through Globals and reports the event as handled; every
            // other item is passed to the base class.
            case android.R.id.home: {
                itemSelected = true;
                Globals.goBack();
                break;
            }
            default: {
                itemSelected = super.onOptionsItemSelected(item);
                break;
            }
        }

        return itemSelected;
    }
}
