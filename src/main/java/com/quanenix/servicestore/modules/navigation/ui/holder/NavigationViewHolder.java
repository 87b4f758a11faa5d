/*
 * Row holder for navigation list items. It reuses the binding and layout logic of
 * MenuItemViewHolder and overrides its three color hooks, so a selected item takes the branding
 * highlight color for icon, name and value, and an unselected item falls back to the default or
 * dark text colors. It also fills a message counter badge on each bind.
 */
package com.quanenix.servicestore.modules.navigation.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.navigation.bean.NavigationListItem;
import com.quanenix.servicestore.modules.settings.ui.holder.MenuItemViewHolder;

public class NavigationViewHolder extends MenuItemViewHolder<NavigationListItem> {


    @BindView(R.id.tv_counter)
    public TextView mCounter;


    public NavigationViewHolder(View v, BaseListScreenAdapter<NavigationViewHolder, NavigationListItem> listener) {
        super(v, listener);
    }

    @Override
    protected void setIconColor(NavigationListItem item, Branding branding) {
        // The selected flag alone picks between the highlight and default colors, so rebinding
        // after a selection change is enough to recolor the row.
        mIcon.setColorFilter(item.isSelected() ? branding.getItemColorHighLight() : branding.getItemColorDefault());
    }

    @Override
    protected void setSettingNameColor(NavigationListItem item, Branding branding) {
        mSettingName.setTextColor(item.isSelected() ? branding.getItemColorHighLight() : branding.getTextColorPrimaryDark());
    }

    @Override
    protected void setSettingValueColor(NavigationListItem item, Branding branding) {
        mSettingValue.setTextColor(item.isSelected() ? branding.getItemColorHighLight() : branding.getTextColorSecondaryDark());
    }

    @Override
    public void bind(NavigationListItem item, int position) {
        super.bind(item, position);
        int counter = item.getMessagesSize();
        // The badge text is capped so it stays short: 1200 messages shows "999+", while exactly
        // 999 still shows "999".
        if (counter > 999) {
            mCounter.setText("999+");
        } else {
            mCounter.setText(String.valueOf(counter));
        }
        // With zero messages the badge is GONE rather than INVISIBLE, so it takes no space in the
        // row; any other count is shown.
        mCounter.setVisibility(counter != 0 ? View.VISIBLE : View.GONE);
    }

}
