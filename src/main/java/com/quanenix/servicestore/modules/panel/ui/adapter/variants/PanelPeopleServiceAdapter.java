/*
 * Selectable list of Service items whose holders are told, when they are created, whether to show
 * instances. The flag is copied into a holder only in onCreateContentItemViewHolder.
 * setShowInstances must therefore run before rows are created, because holders that already exist
 * keep the value they were given.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter.variants;

import android.content.Context;
import android.view.ViewGroup;

import com.quanenix.servicestore.modules.panel.ui.adapter.PanelSelectableAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelPeopleServiceViewHolder;
import com.quanenix.servicestore.modules.service.bean.Service;

public class PanelPeopleServiceAdapter extends PanelSelectableAdapter<PanelPeopleServiceViewHolder, Service> {

    /**
     * False until setShowInstances is called, so holders created earlier receive false.
     */
    private boolean showInstances;

    public PanelPeopleServiceAdapter(Context activity) {
        super(activity);
    }

    @Override
    public PanelPeopleServiceViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        PanelPeopleServiceViewHolder panelPeopleServiceViewHolder = super.onCreateContentItemViewHolder(parent, contentViewType);
        panelPeopleServiceViewHolder.setShowInstances(showInstances);
        return panelPeopleServiceViewHolder;
    }

    public void setShowInstances(boolean showInstances) {
        this.showInstances = showInstances;
    }
}
