package com.quanenix.servicestore.modules.settings.bean;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import java.io.Serializable;

/**
 * One menu row: icon, name, optional HTML value, and what a tap does (a screen URL or an
 * action). Rows start enabled.
 */
public class MenuListItem implements Serializable {

    @DrawableRes
    private int icon;
    @StringRes
    private int settingName;
    private String settingValue;
    private String action;
    private String customUrl;
    private boolean enabled = true;
    /**
     * Arguments for the screen or action; not kept when the item is serialized.
     */
    private transient Bundle bundle;

    /**
     * 0 means no icon.
     */
    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
    }

    @StringRes
    public int getSettingName() {
        return settingName;
    }

    public void setSettingName(@StringRes int settingName) {
        this.settingName = settingName;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
