/*
 * Adds two flags to the menu row: checkable says whether a switch is shown, and checked holds its
 * state. Both start false, and nothing here ties one to the other.
 */
package com.quanenix.servicestore.modules.settings.bean;

/**
 * Settings row that can also show an on/off switch.
 */
public class SettingListItem extends MenuListItem {

    private boolean checkable;
    private boolean checked;

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
