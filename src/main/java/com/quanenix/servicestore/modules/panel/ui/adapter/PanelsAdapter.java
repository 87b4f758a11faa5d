/*
 * List adapter that binds Panel items to PanelViewHolder rows. It inflates the panel row layout
 * for content and the loading layout for the footer row.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.panel.bean.Panel;
import com.quanenix.servicestore.modules.panel.ui.holder.PanelViewHolder;

public class PanelsAdapter extends BaseListScreenAdapter<PanelViewHolder, Panel> {

    public PanelsAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_panel;
    }

    @Override
    protected int getFooterViewResource() {
        return R.layout.li_loading;
    }
}
