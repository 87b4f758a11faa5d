/*
 * Base row for transaction lists. bind fills the image, name, start time, requester, instance
 * description, status text and icon, and the background from one Transaction. It takes the name
 * and image from two abstract getters, so each subclass chooses the person side or the service
 * side. update separately sets the separator from the total item count. Background colours come
 * from the current BrandingBo branding.
 */
package com.quanenix.servicestore.modules.panel.ui.holder;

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
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.utils.TransactionUtils;

import java.util.Date;

public abstract class PanelTransactionViewHolder extends ResViewHolder<Transaction> {

    @BindView(R.id.tv_transaction_name)
    public TextView mName;
    @BindView(R.id.mhc_deliver)
    public MessageHeaderCell mDeliver;
    @BindView(R.id.mhc_instance)
    public MessageHeaderCell mInstance;
    @BindView(R.id.tv_date_content)
    public TextView mDateContent;
    @BindView(R.id.niv_message_icon)
    public NetworkImageView mImage;
    @BindView(R.id.v_separator)
    public View mSeparator;
    @BindView(R.id.tv_status_text)
    public TextView mStatusText;
    @BindView(R.id.tv_status_icon)
    public IconTextView mStatusIcon;

    public PanelTransactionViewHolder(View v, BaseListScreenAdapter<? extends ResViewHolder, Transaction> listScreenAdapter) {
        super(v, listScreenAdapter);
        // Set once here, so the service thumbnail drawable shows in place of the image until a
        // load completes.
        mImage.setDefaultImageResId(R.drawable.service_thumbnail);
    }

    @Override
    public void bind(Transaction transaction, int position) {
        RequestManager.getInstance().loadImage(getImage(transaction), mImage);
        mName.setText(getName(transaction));
        Date utcStartDate = transaction.getUtcStartDate();
        // A missing start date clears the text, so a recycled view does not keep the previous
        // row's time.
        mDateContent.setText(utcStartDate == null ? null : MessageUtils.getMessageTime(mContext, utcStartDate));
        mDeliver.setLabel(itemView.getContext().getString(R.string.str_requested_by));
        mDeliver.setContent(transaction.getRequesterName());

        // Hidden when the description is null or equals "1" ignoring case, and shown with the
        // description otherwise; for example, "1" hides the cell and "2" shows it.
        if (transaction.getInstanceDescription() == null || transaction.getInstanceDescription().equalsIgnoreCase("1")) {
            mInstance.setVisibility(View.GONE);
        } else {
            mInstance.setVisibility(View.VISIBLE);
            mInstance.setContent(transaction.getInstanceDescription());
        }
        // The status text and icon are derived separately: the text from the direction resource
        // and the icon from the whole transaction.
        mStatusText.setText(TransactionUtils.getDirectionText_ING(transaction.getDirectionRes()));
        String statusIcon = TransactionUtils.getDirectionIcon(transaction);
        mStatusIcon.setText(statusIcon);
        BrandingBo instance = BrandingBo.getInstance();
        Branding branding = instance.getBranding();
        // Selected transactions use the app background colour and all others the container colour,
        // so the highlight follows the branding.
        itemView.setBackgroundColor(transaction.isSelected() ? branding.getAppBackground() : branding.getContainerBackground());
    }

    protected abstract String getName(Transaction transaction);

    protected abstract String getImage(Transaction transaction);

    /**
     * Makes the separator visible only on the last row. With a count of 5, only the holder at
     * layout position 4 gets VISIBLE. All other holders get INVISIBLE, which keeps the separator's
     * space in the layout.
     */
    public void update(int count) {
        int visibility = View.INVISIBLE;
        if (count - 1 == getLayoutPosition()) {
            visibility = View.VISIBLE;
        }
        mSeparator.setVisibility(visibility);
    }
}
