/*
 * Fills one row of a message list from a Message. It shows the service thumbnail, subject, sender
 * direction, instance, recipient, start time, status and a type icon. The row background depends
 * on whether the message is selected. The delegation cell shows either the assignee or the
 * executor, depending on the list type given through setListType. setListType must be called
 * before bind, because bind reads that value without a null check. update is a separate step that
 * the adapter can call to show the separator on the last row only.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.ui.IconTextView;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.transaction.utils.TransactionUtils;

import java.util.Date;

public class MessageViewHolder extends ResViewHolder<Message> {
	@BindView(R.id.mhc_deliver)
	public MessageHeaderCell mDeliver;

	@BindView(R.id.mhc_delegation)
	public MessageHeaderCell mDelegation;

	@BindView(R.id.mhc_instance)
	public MessageHeaderCell mInstance;

	@BindView(R.id.mhc_to)
	public MessageHeaderCell mTo;

	@BindView(R.id.tv_message_subject)
	public TextView mSubject;

	@BindView(R.id.tv_date_content)
	public TextView mDateContent;

	@BindView(R.id.niv_message_icon)
	public NetworkImageView mImage;

	@BindView(R.id.v_separator)
	public View mSeparator;

	@BindView(R.id.tv_status)
	public TextView mStatus;

	@BindView(R.id.tv_message_type)
	public IconTextView mType;

	/**
	 * Compared with "Archive", ignoring case, to decide whether the row describes finished work;
	 * until setListType sets it, it is null.
	 */
	private String mListType;

	public MessageViewHolder(View v, BaseListScreenAdapter<MessageViewHolder, Message> adapter) {
		super(v, adapter);

		// Shown whenever the thumbnail request has no image, so rows without a thumbnail still get
		// a placeholder.
		mImage.setDefaultImageResId(R.drawable.service_thumbnail);
	}

	@Override
	public void bind(Message message, int position) {
		RequestManager.getInstance().loadImage(message.getServiceThumbnailId(), mImage);

		mSubject.setText(message.getSubject());

		mDeliver.setLabel(TransactionUtils.getDirectionText(message.getTransactionDirectionRes(), false));
		mDeliver.setContent(message.getServiceName());

		// The instance cell is hidden for a null, blank or exactly "1" description. For example,
		// "1" and "  " both give GONE, while "Room 2" is shown.
		if (message.getInstanceDescription() == null || message.getInstanceDescription().equalsIgnoreCase("1") || message.getInstanceDescription().trim().isEmpty()) {
			mInstance.setVisibility(View.GONE);
		} else {
			mInstance.setVisibility(View.VISIBLE);
			mInstance.setContent(message.getInstanceDescription());
		}

		Date utcStartDate = message.getUtcStartDate();
		// Without a start date the text is cleared instead of keeping the value from the row this
		// holder showed before.
		mDateContent.setText(utcStartDate == null ? null : MessageUtils.getMessageTime(mContext, utcStartDate));

		mTo.setLabel(R.string.str_to);
		mTo.setContent(MessageUtils.getDeliveredTo(message));

		String messageStatus = MessageUtils.getMessageStatus(mContext, message);
		// Empty or null status hides the view entirely, so no blank line takes up space.
		mStatus.setVisibility(TextUtils.isEmpty(messageStatus) ? View.GONE : View.VISIBLE);
		mStatus.setText(messageStatus);

		// Each known message type key maps to one glyph for the icon-font view. Any other type
		// clears the icon, so a recycled row never keeps a stale glyph.
		switch (message.getTypeRes()) {
			case R.string.key_message_type_input:
				mType.setText("\uf129");
				break;

			case R.string.key_message_type_notify:
				mType.setText("\uf003");
				break;

			case R.string.key_message_type_permission:
				mType.setText("\uf046");
				break;

			case R.string.key_message_type_pin:
				mType.setText("\uf069");
				break;

			case R.string.key_message_type_tasks:
				mType.setText("\uf03a");
				break;

			default:
				mType.setText(null);
		}

		BrandingBo instance = BrandingBo.getInstance();
		Branding branding = instance.getBranding();
		// Selected rows use the branding's app background and all others the container background,
		// which makes the selection visible.
		itemView.setBackgroundColor(message.isSelected()
				? branding.getAppBackground()
				: branding.getContainerBackground()
		);

		// Archive lists show who executed the message; other lists show who it is assigned to. In
		// both cases the cell is hidden when that name is empty.
		boolean isFinished = mListType.equalsIgnoreCase("Archive");
		if (!isFinished) {
			if (TextUtils.isEmpty(message.getAssignedTo())) {
				mDelegation.setVisibility(View.GONE);
			} else {
				mDelegation.setLabel(R.string.str_delegation_assigned_to);
				mDelegation.setContent(message.getAssignedTo());
				mDelegation.setVisibility(View.VISIBLE);
			}
		} else {
			if (TextUtils.isEmpty(message.getExecutorName())) {
				mDelegation.setVisibility(View.GONE);
			} else {
				mDelegation.setContent(message.getExecutorName());
				mDelegation.setLabel(R.string.str_delegation_executed_by);
				mDelegation.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The separator is visible only when this holder is at the last position. For example, with
	 * count 5 only position 4 shows it. INVISIBLE keeps its space reserved, so row heights stay
	 * equal.
	 */
	public void update(int count) {
		mSeparator.setVisibility(count - 1 == getLayoutPosition() ? View.VISIBLE : View.INVISIBLE);
	}

	public void setListType(String listType) {
		mListType = listType;
	}
}
