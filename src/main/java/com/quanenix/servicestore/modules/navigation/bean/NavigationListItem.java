/*
 * Extends MenuListItem with plain mutable state that nothing validates, so the count can be set to
 * any int, including a negative one.
 */
package com.quanenix.servicestore.modules.navigation.bean;

import com.quanenix.servicestore.modules.settings.bean.MenuListItem;

/**
 * Drawer row with a counter badge and a selected flag.
 */
public class NavigationListItem extends MenuListItem {

    /**
     * Starts at 0, and selected starts false, until the setters run.
     */
    private int messagesSize;
    private boolean selected;

    public int getMessagesSize() {
        return messagesSize;
    }

    public void setMessagesSize(int messagesSize) {
        this.messagesSize = messagesSize;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
