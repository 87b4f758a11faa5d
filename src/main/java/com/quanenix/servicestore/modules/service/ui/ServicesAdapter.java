/*
 * List adapter for services that supplies only its two layouts, li_service for each service row
 * and li_loading for the footer; everything else comes from BaseListScreenAdapter.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.ui.holder.ServiceViewHolder;

public class ServicesAdapter extends BaseListScreenAdapter<ServiceViewHolder, Service> {

    public ServicesAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_service;
    }

    @Override
    protected int getFooterViewResource() {
        // Footer layout, which ServicesTab stretches across every grid column on tablets.
        return R.layout.li_loading;
    }
}
