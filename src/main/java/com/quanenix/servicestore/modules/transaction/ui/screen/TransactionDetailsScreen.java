/*
 * Shows the fields of one injected Transaction and keeps reloading it while it is pending.
 * onResume starts the cycle with forceRefresh; each successful reload passes the result and
 * mTransaction to TransactionUtils.copyTransaction, rebinds the views and posts
 * delayedRefreshRunnable on the view after Globals.TRANSACTION_REFRESH_DELAY, which calls
 * forceRefresh again. forceRefresh checks isPending on mTransaction before each request, so the
 * cycle ends once that check fails, or when stopAutoRefresh cancels the request and the posted
 * runnable on pause or when the view is destroyed.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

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
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bo.TransactionBo;
import com.quanenix.servicestore.modules.transaction.utils.TransactionUtils;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class TransactionDetailsScreen extends BaseScreen implements InjectedScreen {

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
     * Used both to request the details and to cancel an in-flight request.
     */
    @Inject
    protected TransactionBo mTransactionBo;

    /**
     * Injected under the SCREEN_ARG_TRANSACTION name; the field is never reassigned, so refreshes
     * update this same object.
     */
    @Inject
    @Named("SCREEN_ARG_TRANSACTION")
    protected Transaction mTransaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this screen receive options items, including the home item handled below.
        setHasOptionsMenu(true);
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_transaction_details;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // Fills the views from the injected transaction as soon as they are bound.
        onBind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a fresh reload, pairing with the stop in onPause.
        forceRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoRefresh();
    }

    // Reloads a pending transaction and schedules the next reload
    private void forceRefresh() {
        // A transaction that is not pending is shown as is, with no request and no scheduling.
        if(TransactionUtils.isPending(mTransaction)) {
            // Only success is handled here, so only a successful response posts the next reload.
            mTransactionBo.getTransactionDetails(mTransaction.getId(), new RequestHandler<Transaction>() {
                @Override
                public void onSuccess(Transaction transaction) {
                    TransactionUtils.copyTransaction(transaction, mTransaction);
                    onBind();

                    // The view may already be gone when the response arrives; then no further
                    // reload is posted.
                    View view = getView();
                    if (view != null) {
                        view.postDelayed(delayedRefreshRunnable, Globals.TRANSACTION_REFRESH_DELAY);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here too matters because the reload is posted on the view being destroyed.
        stopAutoRefresh();
    }

    private void stopAutoRefresh() {
        // Cancels any in-flight request, then drops a posted reload; both are needed to end the
        // cycle.
        mTransactionBo.cancelTransactionDetails();
        View view = getView();
        if (view != null) {
            view.removeCallbacks(delayedRefreshRunnable);
        }
    }

    /**
     * Kept in one field so removeCallbacks gets the same instance that was posted.
     */
    private Runnable delayedRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            forceRefresh();
        }
    };

    @Override
    public void onBind() {
        // Skipped while detached, since the formatting calls need the activity and a refresh
        // response can arrive then.
        if(getActivity() == null) {
            return;
        }

        mImage.setDefaultImageResId(R.drawable.service_thumbnail);
        // The default thumbnail is set before loading, so it shows until, or instead of, the
        // loaded image.
        RequestManager.getInstance().loadImage(mTransaction.getServiceThumbnailId(), mImage);
        mSubject.setText(mTransaction.getServiceName());

        mDuration.setContent(DateTimeUtils.formatDuration(getActivity(), mTransaction.getDurationSeconds()));
        // The start date is stored in UTC and converted to local time before formatting.
        mSent.setContent(DateTimeUtils.formatDateTime(getActivity(), DateTimeUtils.convertDateToLocal(mTransaction.getUtcStartDate())));
        mRequest.setContent(TransactionUtils.getDirectionText(mTransaction.getDirectionRes(), false));
        mSubscriber.setContent(mTransaction.getPersonName());

        // The instance row is hidden when there is no description or the description is "1",
        // compared ignoring case.
        if(mTransaction.getInstanceDescription() != null && !mTransaction.getInstanceDescription().equalsIgnoreCase("1")) {
            mInstance.setVisibility(View.VISIBLE);
            mInstance.setContent(mTransaction.getInstanceDescription());
        } else {
            mInstance.setVisibility(View.GONE);
        }

        mRequester.setContent(mTransaction.getRequesterName());
        mStatus.setContent(TransactionUtils.getStatusText(mTransaction.getStateRes()));

        // The workflow action row appears only for pending transactions, using the overload that
        // takes the activity and the whole transaction.
        if (TransactionUtils.isPending(mTransaction)) {
            mWorkflowAction.setContent(TransactionUtils.getStatusText(getActivity(), mTransaction));
            mWorkflowAction.setVisibility(View.VISIBLE);
        } else {
            mWorkflowAction.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            // Home goes back through Globals and consumes the event; every other item goes to the
            // parent.
            case android.R.id.home: {
                Globals.goBack();
                result = true;
            } break;

            default: {
                result = super.onOptionsItemSelected(item);
            }
        }

        return result;
    }
}
