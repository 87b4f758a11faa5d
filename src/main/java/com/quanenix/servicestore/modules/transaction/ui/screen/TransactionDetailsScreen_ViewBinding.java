/*
 * Connects each view field of TransactionDetailsScreen to its view in the given layout and clears
 * those fields on unbind. The constructor is meant for the UI thread, and unbind may run only once
 * per binding.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;

public class TransactionDetailsScreen_ViewBinding<T extends TransactionDetailsScreen> implements Unbinder {
    protected T target;

    @UiThread
    public TransactionDetailsScreen_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view is not of
        // the stated class.
        target.mInstance = Utils.findRequiredViewAsType(source, R.id.mhc_instance, "field 'mInstance'", MessageHeaderCell.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.mhc_duration, "field 'mDuration'", MessageHeaderCell.class);
        target.mSent = Utils.findRequiredViewAsType(source, R.id.mhc_sent, "field 'mSent'", MessageHeaderCell.class);
        target.mRequest = Utils.findRequiredViewAsType(source, R.id.mhc_request, "field 'mRequest'", MessageHeaderCell.class);
        target.mSubscriber = Utils.findRequiredViewAsType(source, R.id.mhc_subscriber, "field 'mSubscriber'", MessageHeaderCell.class);
        target.mRequester = Utils.findRequiredViewAsType(source, R.id.mhc_requester, "field 'mRequester'", MessageHeaderCell.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.mhc_status, "field 'mStatus'", MessageHeaderCell.class);
        target.mWorkflowAction = Utils.findRequiredViewAsType(source, R.id.mhc_workflow_action, "field 'mWorkflowAction'", MessageHeaderCell.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.niv_transaction_icon, "field 'mImage'", NetworkImageView.class);
        target.mSubject = Utils.findRequiredViewAsType(source, R.id.tv_transaction_subject, "field 'mSubject'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this one.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInstance = null;
        target.mDuration = null;
        target.mSent = null;
        target.mRequest = null;
        target.mSubscriber = null;
        target.mRequester = null;
        target.mStatus = null;
        target.mWorkflowAction = null;
        target.mImage = null;
        target.mSubject = null;

        // Cleared last so the check above catches any later call.
        this.target = null;
    }
}
