/*
 * Supplies the adapter for lists of PanelInstance rows, each inflated from the panel instance
 * layout. Every newly created holder receives the icon resource last passed to setDefaultIcon. The
 * icon is handed over only when a holder is created, so setDefaultIcon has to be called before the
 * list creates its rows.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.panel.bean.PanelInstance;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelInstanceViewHolder;

public class PanelInstanceAdapter extends PanelSelectableAdapter<PanelInstanceViewHolder, PanelInstance> {

    /**
     * Stays 0 until setDefaultIcon is called, and holders created before then receive 0.
     */
    private int defaultIcon;

    public PanelInstanceAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_panel_instance;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    @Override
    public PanelInstanceViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        PanelInstanceViewHolder panelInstanceHolder = super.onCreateContentItemViewHolder(parent, contentViewType);
        panelInstanceHolder.setDefaultIcon(defaultIcon);
        return panelInstanceHolder;
    }
}
