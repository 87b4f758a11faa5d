/*
 * Shows one service rating: its score in a rating bar, the rater's name, and the timestamp as a
 * local date. The three views are bound by id, and bind writes only these three views. It does not
 * call the superclass bind.
 */
package com.quanenix.servicestore.modules.service.ui.holder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.modules.service.bean.ServiceRating;

import java.util.Date;

/**
 * View holder for service ratings.
 *
 */
public class ServiceRatingViewHolder extends ResViewHolder<ServiceRating> {

    @BindView(R.id.tv_sent_content)
    TextView tvDate;

    @BindView(R.id.tv_username)
    TextView tvUserName;

    @BindView(R.id.rb_service_rating)
    RatingBar rbServiceRating;

    public ServiceRatingViewHolder(View itemView, BaseListScreenAdapter<ServiceRatingViewHolder, ServiceRating> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(ServiceRating serviceRating, int position) {
        rbServiceRating.setRating(serviceRating.getRating());
        tvUserName.setText(serviceRating.getName());
        Date timeStamp = serviceRating.getTimeStamp();
        // A null timestamp sets null text, which clears any date from an earlier bind. Otherwise
        // the time is converted to local and formatted as a date only, without the time.
        tvDate.setText(timeStamp == null ? null : DateTimeUtils.formatDate(itemView.getContext(), DateTimeUtils.convertDateToLocal(timeStamp)));
        
    }
}
