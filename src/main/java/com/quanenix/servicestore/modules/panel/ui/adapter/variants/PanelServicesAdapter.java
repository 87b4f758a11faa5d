/*
 * Selectable list of Service items shown through PanelServiceViewHolder. It only changes the
 * content row to the service layout and keeps the shared toggle stream and loading footer from
 * PanelSelectableAdapter.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter.variants;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.panel.ui.adapter.PanelSelectableAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelServiceViewHolder;
import com.quanenix.servicestore.modules.service.bean.Service;

public class PanelServicesAdapter extends PanelSelectableAdapter<PanelServiceViewHolder, Service> {

    public PanelServicesAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_panel_service;
    }
}
