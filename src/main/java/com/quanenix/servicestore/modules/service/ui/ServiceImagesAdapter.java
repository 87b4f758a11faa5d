/*
 * List adapter for a service's images. Its items are plain strings, and each row is inflated from
 * the service image item layout.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.service.ui.holder.ServiceImageViewHolder;

public class ServiceImagesAdapter extends BaseListScreenAdapter<ServiceImageViewHolder, String> {

  public ServiceImagesAdapter(Context context) {
    super(context);
  }

  @Override
  protected int getContentViewResource() {
    return R.layout.li_service_image;
  }
}
