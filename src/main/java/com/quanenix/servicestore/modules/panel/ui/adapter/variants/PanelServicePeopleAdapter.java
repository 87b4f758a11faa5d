/*
 * Selectable list of Person items whose holders each receive the Service set on the adapter. The
 * service is copied into a holder only when the holder is created. setService must therefore run
 * before rows are created, because existing holders keep whatever service, possibly null, they
 * were given.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter.variants;

import android.content.Context;
import android.view.ViewGroup;

import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.ui.adapter.PanelSelectableAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelServicePeopleViewHolder;
import com.quanenix.servicestore.modules.service.bean.Service;

public class PanelServicePeopleAdapter extends PanelSelectableAdapter<PanelServicePeopleViewHolder, Person> {

    /**
     * Null until setService is called, and passed as null to any holder created before then.
     */
    private Service mService;

    public PanelServicePeopleAdapter(Context activity) {
        super(activity);
    }

    @Override
    public PanelServicePeopleViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        PanelServicePeopleViewHolder panelServicePeopleViewHolder = super.onCreateContentItemViewHolder(parent, contentViewType);
        panelServicePeopleViewHolder.setService(mService);
        return panelServicePeopleViewHolder;
    }

    public void setService(Service service) {
        mService = service;
    }
}
