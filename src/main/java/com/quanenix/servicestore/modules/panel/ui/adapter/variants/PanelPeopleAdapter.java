/*
 * Selectable list of Person items shown through PanelPeopleViewHolder. It only changes the content
 * row to the person layout and keeps the shared toggle stream and loading footer from
 * PanelSelectableAdapter.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter.variants;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.ui.adapter.PanelSelectableAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelPeopleViewHolder;

public class PanelPeopleAdapter extends PanelSelectableAdapter<PanelPeopleViewHolder, Person> {

    public PanelPeopleAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_panel_person;
    }
}
