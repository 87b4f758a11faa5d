/*
 * Row holder for the panel list. It shows only the panel's name, filled in bind from the bound
 * view, and reads nothing else from the Panel.
 */
package com.quanenix.servicestore.modules.panel.ui.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.panel.bean.Panel;

public class PanelViewHolder extends ResViewHolder<Panel> {

    /**
     * Butter Knife assigns this field from a generated class, so it cannot be private.
     */
    @BindView(R.id.tv_panel_name)
    TextView mPanelName;

    public PanelViewHolder(@NonNull View v, BaseListScreenAdapter<? extends ResViewHolder, Panel> listScreenAdapter) {
        super(v, listScreenAdapter);
    }

    @Override
    public void bind(Panel panel, int position) {
        mPanelName.setText(panel.getName());
    }
}
