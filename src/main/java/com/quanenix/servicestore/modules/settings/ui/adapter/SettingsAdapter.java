/*
 * List adapter for the settings screen. It inflates each SettingListItem row from the setting
 * layout and leaves binding to SettingsViewHolder.
 */
package com.quanenix.servicestore.modules.settings.ui.adapter;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.settings.bean.SettingListItem;
import com.quanenix.servicestore.modules.settings.ui.holder.SettingsViewHolder;

public class SettingsAdapter extends BaseListScreenAdapter<SettingsViewHolder, SettingListItem> {

    public SettingsAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_setting;
    }
}
