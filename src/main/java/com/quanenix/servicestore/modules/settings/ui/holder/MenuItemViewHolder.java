/*
 * Base view holder for a menu or settings row with an optional icon, a name and an optional value.
 * bind reads the current Branding once and passes it to three protected hooks that colour the
 * icon, the name and the value. Subclasses can override these hooks to restyle the row without
 * repeating the layout logic.
 */
package com.quanenix.servicestore.modules.settings.ui.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.settings.bean.MenuListItem;

public class MenuItemViewHolder <T extends MenuListItem> extends ResViewHolder<T> {

    @BindView(R.id.tv_setting_name)
    public TextView mSettingName;

    @BindView(R.id.tv_setting_value)
    public TextView mSettingValue;

    @BindView(R.id.iv_icon)
    public ImageView mIcon;

    public MenuItemViewHolder(@NonNull View itemView,
                              BaseListScreenAdapter<? extends ResViewHolder, T> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bind(T item, int position) {
        // Fetched on each bind so rows reflect the branding current at bind time.
        Branding branding = BrandingBo.getInstance().getBranding();

        int icon = item.getIcon();
        // A resource id of 0 means the item has no icon.
        if (icon != 0) {
            mIcon.setImageResource(icon);
            mIcon.setVisibility(View.VISIBLE);

            setIconColor(item, branding);
        } else {
            mIcon.setVisibility(View.GONE);
            // Clears the drawable as well, so a recycled row cannot keep a previous item's icon.
            mIcon.setImageDrawable(null);
        }

        mSettingName.setText(item.getSettingName());
        setSettingNameColor(item, branding);

        String settingValue = item.getSettingValue();

        // Empty or null values are set as they are, and non-empty values are parsed as HTML.
        if (TextUtils.isEmpty(settingValue)) {
            mSettingValue.setText(settingValue);
        } else {
            mSettingValue.setText(Globals.getHtml().fromHtml(settingValue));
        }

        // The value view is hidden when empty and is only recoloured when shown.
        if (!TextUtils.isEmpty(settingValue)) {
            mSettingValue.setVisibility(View.VISIBLE);
            setSettingValueColor(item, branding);
        } else {
            mSettingValue.setVisibility(View.GONE);
        }

        // Both texts follow the item's enabled state, so disabled items can use the views'
        // disabled styling.
        mSettingValue.setEnabled(item.isEnabled());
        mSettingName.setEnabled(item.isEnabled());
    }

    /**
     * Override hook; by default every icon is tinted with the branding's default item colour.
     */
    protected void setIconColor(T item, Branding branding) {
        mIcon.setColorFilter(branding.getItemColorDefault());
    }

    protected  void setSettingNameColor(T item, Branding branding) {
        // Only items with no action and no custom URL get the primary dark colour; otherwise the
        // current colour is left unchanged.
        if (TextUtils.isEmpty(item.getAction()) && TextUtils.isEmpty(item.getCustomUrl())) {
            mSettingName.setTextColor(branding.getTextColorPrimaryDark());
        }
    }

    protected void setSettingValueColor(T item, Branding branding) {
        // Same rule as the name colour, using the secondary dark colour.
        if (TextUtils.isEmpty(item.getAction()) && TextUtils.isEmpty(item.getCustomUrl())) {
            mSettingValue.setTextColor(branding.getTextColorSecondaryDark());
        }
    }
}
