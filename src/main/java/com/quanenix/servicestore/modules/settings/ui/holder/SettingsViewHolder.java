/*
 * View holder for a settings row that adds a toggle switch to the menu row. It reuses the parent's
 * icon, name and value binding, then sets the switch's checked state, visibility and enabled
 * state, and the row's own enabled state, from the item.
 */
package com.quanenix.servicestore.modules.settings.ui.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.settings.bean.SettingListItem;

public class SettingsViewHolder extends MenuItemViewHolder<SettingListItem> {

    @BindView(R.id.s_pin)
    public SwitchCompat mSwitch;

    public SettingsViewHolder(@NonNull View itemView,
                              BaseListScreenAdapter<? extends ResViewHolder, SettingListItem> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(SettingListItem item, int position) {
        // Runs first so the name, value and icon are set before the switch state.
        super.bind(item, position);

        mSwitch.setChecked(item.isChecked());
        // Non-checkable items hide the switch entirely.
        mSwitch.setVisibility(item.isCheckable() ? View.VISIBLE : View.GONE);
        mSwitch.setEnabled(item.isEnabled());

        // Disables the whole row view, not just its children.
        itemView.setEnabled(item.isEnabled());
    }
}
