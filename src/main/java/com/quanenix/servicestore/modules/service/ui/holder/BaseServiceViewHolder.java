/*
 * Base holder for a service card. It shows the service's thumbnail, name, optional rating and
 * price in views that are bound by id. The primary-action label and the action container are bound
 * here but are left for subclasses to fill.
 */
package com.quanenix.servicestore.modules.service.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.service.bean.Service;

/**
 * Base view holder for services
 *
 */
public class BaseServiceViewHolder extends ResViewHolder<Service> {

    @BindView(R.id.tv_service_name)
    public TextView mName;

    @BindView(R.id.tv_service_price)
    public TextView mPrice;

    @BindView(R.id.tv_action_primary)
    public TextView mPrimaryAction;

    @BindView(R.id.niv_service_icon)
    public NetworkImageView mImage;

    @BindView(R.id.rb_service_rating)
    public RatingBar mRating;

    @BindView(R.id.ll_action_container)
    public View mActionContainer;

    public BaseServiceViewHolder(View v, BaseListScreenAdapter<ServiceViewHolder, Service>
            adapter) {
        super(v, adapter);
        // mImage must already be bound when super returns, since it is used straight after.
        // Setting the default image once here gives the card a placeholder image.
        mImage.setDefaultImageResId(R.drawable.service_thumbnail);
    }

    @Override
    public void bind(Service service, int position) {
        // The image request goes through the shared RequestManager on every bind, so a reused
        // holder asks for the new service's thumbnail.
        RequestManager.getInstance().loadImage(service.getThumbnailId(), mImage);
        mName.setText(service.getName());
        // When rating is off, the bar is set to GONE, so it takes up no space in the card.
        if (service.isRatingEnabled()) {
            mRating.setVisibility(View.VISIBLE);
            mRating.setRating(service.getAverageRating());
        } else {
            mRating.setVisibility(View.GONE);
        }

        String cost = service.getCost();
        // TextUtils.isEmpty is true for both null and zero-length text, so either case shows the
        // localized free label. Any other cost text is shown as given.
        mPrice.setText(TextUtils.isEmpty(cost) ? mContext.getString(R.string.str_service_cost_free) : cost);
    }
}
