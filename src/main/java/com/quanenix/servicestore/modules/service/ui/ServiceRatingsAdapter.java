/*
 * Adapter for service ratings. The caller can choose the row layout, which defaults to the
 * standard rating item, and the footer is a loading row.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.service.bean.ServiceRating;
import com.quanenix.servicestore.modules.service.ui.holder.ServiceRatingViewHolder;

public class ServiceRatingsAdapter extends BaseListScreenAdapter<ServiceRatingViewHolder, ServiceRating> {

  @LayoutRes
  private final int contentItem;

  public ServiceRatingsAdapter(Context context) {
    this(context, R.layout.li_service_rating);
  }

  public ServiceRatingsAdapter(Context context, @LayoutRes int contentItem) {
    super(context);
    this.contentItem = contentItem;
  }

  @Override
  protected int getFooterViewResource() {
    return R.layout.li_service_rating_loading;
  }

  @Override
  protected int getContentViewResource() {
    return contentItem;
  }

}
