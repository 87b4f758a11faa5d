/*
 * List adapter for service instances. Each row is inflated from the instance item layout, and list
 * storage and holder handling come from the base list adapter.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.service.bean.ServiceInstance;
import com.quanenix.servicestore.modules.service.ui.holder.ServiceInstanceViewHolder;

public class ServiceInstancesAdapter extends BaseListScreenAdapter<ServiceInstanceViewHolder, ServiceInstance> {

  public ServiceInstancesAdapter(Context context) {
    super(context);
  }

  @Override
  protected int getContentViewResource() {
    return R.layout.li_service_instance;
  }
}
