/*
 * Fills a message details header from a Message and its NotifyDetails: thumbnail, subject,
 * direction and service, sent time, recipient, instance, status, description and delegation rows.
 * The concrete NotifyDetails subtype decides where the recipient comes from, how the description
 * is rendered and which separators change. The preProvide flag hides the instance row and stops
 * binding before the delegation row is filled, so it must be set before onBind to take effect.
 * Views are assigned to the @BindView fields by the companion _ViewBinding class.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseViewHolder;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bean.NotifyDetails;
import com.quanenix.servicestore.modules.message.bean.PinDetails;
import com.quanenix.servicestore.modules.message.bean.ProvideDetails;
import com.quanenix.servicestore.modules.message.bean.TasksDetails;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.ui.ExpandableText;
import com.quanenix.servicestore.modules.transaction.utils.TransactionUtils;

public class MessageDetailsHeaderViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_message_subject) public TextView mSubject;
    @BindView(R.id.mhc_deliver) public MessageHeaderCell mDeliver;
    @BindView(R.id.mhc_instance) public MessageHeaderCell mInstance;
    @BindView(R.id.mhc_delegation) public MessageHeaderCell mDelegation;
    @BindView(R.id.mhc_to) public MessageHeaderCell mTo;
    @BindView(R.id.mhc_status) public MessageHeaderCell mStatus;
    @BindView(R.id.mhc_sent) public MessageHeaderCell mSent;

    @BindView(R.id.niv_message_icon) public NetworkImageView mImage;
    @BindView(R.id.tv_progress) public TextView mProgressText;
    @BindView(R.id.pb_progress) public ProgressBar mProgress;
    @BindView(R.id.v_message_header_separator) public View mSectionSeparator;
    @BindView(R.id.v_separator_page_title) public View mTitleSeparator;
    @BindView(R.id.etv_page_description) public ExpandableText mPageDescription;
    @BindView(R.id.ext_message_content) protected ExpandableText mContent;

    /**
     * Read only by onBind; changing it later does not update the views until the next bind.
     */
    private boolean preProvide = false;

    public MessageDetailsHeaderViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(Message message, NotifyDetails notifyDetails) {

        Context context = itemView.getContext();

        // Shown until the thumbnail loads, or when no image loads.
        mImage.setDefaultImageResId(R.drawable.service_thumbnail);
        RequestManager.getInstance().loadImage(message.getServiceThumbnailId(), mImage);

        mSubject.setText(message.getSubject());
        mDeliver.setLabel(TransactionUtils.getDirectionText(message.getTransactionDirectionRes(), false));
        mDeliver.setContent(message.getServiceName());

        // The UTC start date is converted to local time before formatting.
        mSent.setContent(DateTimeUtils.formatDateTime(context, DateTimeUtils.convertDateToLocal(message.getUtcStartDate())));

        // ProvideDetails take the person name from the message's own provide details; every other
        // type uses the recipient text built by MessageUtils.
        if (notifyDetails instanceof ProvideDetails) {
            mTo.setContent(message.getProvideDetails().getPersonName());
        } else {
            mTo.setContent(MessageUtils.getDeliveredTo(message));
        }

        // The instance row shows only when the description is non-null, is not the literal "1"
        // (ignoring case), and the holder is not in pre-provide mode.
        if ((message.getInstanceDescription() != null)
                && (!message.getInstanceDescription().equalsIgnoreCase("1")) && (!isPreProvide())) {
            mInstance.setVisibility(View.VISIBLE);
            mInstance.setContent(message.getInstanceDescription());
        } else {
            mInstance.setVisibility(View.GONE);
        }

        String status = MessageUtils.getMessageStatus(context, message);
        // TextUtils.isEmpty treats null as empty, so a null status also hides the row.
        mStatus.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        mStatus.setContent(status);

        String description = notifyDetails.getMessage();

        if (!TextUtils.isEmpty(description)) {
            mContent.setVisibility(View.VISIBLE);
            // For TasksDetails the section separator is never touched here, so it keeps whatever
            // visibility it already had.
            if (!(notifyDetails instanceof TasksDetails)) {
                mSectionSeparator.setVisibility(View.VISIBLE);
            }

            // These three types use the string-resource form of setText with the value 6; other
            // types get the plain description.
            if (notifyDetails instanceof ProvideDetails
                    || notifyDetails instanceof TasksDetails || notifyDetails instanceof PinDetails) {
                mContent.setText(R.string.str_message_description, description, 6);
            } else {
                mContent.setText(description);
            }

            if (notifyDetails instanceof ProvideDetails) {
                // The title separator is only ever made visible here, never hidden.
                mTitleSeparator.setVisibility(View.VISIBLE);
            }

        } else {
            mContent.setVisibility(View.GONE);
            // With no description, the section separator is hidden only for types that are neither
            // TasksDetails nor ProvideDetails.
            if (!(notifyDetails instanceof TasksDetails)) {
                if (!(notifyDetails instanceof ProvideDetails)) {
                    mSectionSeparator.setVisibility(View.GONE);
                }
            }
        }
        // Pre-provide mode returns before the delegation label and content are set, leaving the
        // row hidden.
        if(isPreProvide()) {
            mDelegation.setVisibility(View.GONE);
            mDelegation.setVisibility(View.GONE);
            return;
        }

        // Unfinished messages show the assignee under "assigned to"; finished ones show the
        // executor under "executed by"; in both cases an empty name hides the row.
        boolean isFinished = MessageUtils.isFinished(message);

        if(!isFinished) {
            if (TextUtils.isEmpty(message.getAssignedTo())) {
                mDelegation.setVisibility(View.GONE);
            } else {
                mDelegation.setLabel(R.string.str_delegation_assigned_to);
                mDelegation.setContent(message.getAssignedTo());
                mDelegation.setVisibility(View.VISIBLE);
            }
        }else {
            if (TextUtils.isEmpty(message.getExecutorName())) {
                mDelegation.setVisibility(View.GONE);
            } else {
                //defaulting the label shown here to Executed by
                mDelegation.setContent(message.getExecutorName());
                mDelegation.setLabel(R.string.str_delegation_executed_by);
                mDelegation.setVisibility(View.VISIBLE);
            }
        }

    }

    public boolean isPreProvide() {
        return preProvide;
    }

    public void setPreProvide(boolean preProvide) {
        this.preProvide = preProvide;
    }
}
