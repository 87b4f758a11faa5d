/*
 * Fills a transaction row: bind sets the thumbnail, name, start time, direction and person,
 * instance count, status, and a background colour that depends on selection. update, called from
 * the adapter, shows the separator only on the row in the last position.
 */
package com.quanenix.servicestore.modules.transaction.ui.holder;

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

public class TransactionViewHolder extends ResViewHolder<Transaction>{

    @BindView(R.id.tv_transaction_name) public TextView mName;
    @BindView(R.id.mhc_deliver) public MessageHeaderCell mDeliver;
    @BindView(R.id.mhc_instance) public MessageHeaderCell mInstance;
    @BindView(R.id.tv_date_content) public TextView mDateContent;
    @BindView(R.id.niv_message_icon) public NetworkImageView mImage;
    @BindView(R.id.v_separator) public View mSeparator;
    @BindView(R.id.tv_status_text) public TextView mStatusText;
    @BindView(R.id.tv_status_icon) public IconTextView mStatusIcon;

    public TransactionViewHolder(View itemView, BaseListScreenAdapter<TransactionViewHolder, Transaction> adapter) {
        super(itemView, adapter);
        // The placeholder thumbnail stays on the image view whenever no other image is shown.
        mImage.setDefaultImageResId(R.drawable.service_thumbnail);
    }

    @Override
    public void bind(Transaction item, int position){
        RequestManager.getInstance().loadImage(item.getServiceThumbnailId(), mImage);
        mName.setText(item.getServiceName());
        Date date = item.getUtcStartDate();
        // A null date clears the text, so a reused row never keeps the time from its previous
        // transaction.
        mDateContent.setText(date == null ? null : MessageUtils.getMessageTime(mContext, date));
        // The second argument to getDirectionText is passed as true.
        mDeliver.setLabel(TransactionUtils.getDirectionText(item.getDirectionRes(), true));
        mDeliver.setContent(item.getPersonName());
        // A single instance is not worth showing
        if (item.getInstanceDescription() == null || item.getInstanceDescription().equalsIgnoreCase("1")){
            // GONE removes the cell from the layout, so the row closes up when there is nothing to
            // show.
            mInstance.setVisibility(View.GONE);
        }else {
            // The cell is made visible again because a reused holder may have hidden it for an
            // earlier item.
            mInstance.setVisibility(View.VISIBLE);
            mInstance.setContent(item.getInstanceDescription());
        }

        mStatusText.setText(TransactionUtils.getStatusText(item.getStateRes()));
        String resId = TransactionUtils.getStatusIcon(item);
        mStatusIcon.setText(resId);
        BrandingBo bo = BrandingBo.getInstance();
        Branding branding = bo.getBranding();
        // Both branches set a colour so a reused row does not keep its previous selection state;
        // colours are read from the current branding on every bind.
        if (item.isSelected()){
            itemView.setBackgroundColor(branding.getAppBackground());
        }else {
            itemView.setBackgroundColor(branding.getContainerBackground());
        }
    }

    // Shows the separator only on the last item of the list
    public void update(int count){
        // With 5 items the last position is 4, so only the holder at position 4 shows the
        // separator. INVISIBLE rather than GONE keeps the row height the same either way.
        int visibility = count-1 == getLayoutPosition() ? View.VISIBLE : View.INVISIBLE;
        mSeparator.setVisibility(visibility);
    }
}
