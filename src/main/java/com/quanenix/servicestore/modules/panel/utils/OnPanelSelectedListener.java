/*
 * Serializable callback that receives a Panel, so an instance can be stored in a Bundle.
 */
package com.quanenix.servicestore.modules.panel.utils;

import com.quanenix.servicestore.modules.panel.bean.Panel;

import java.io.Serializable;

public interface OnPanelSelectedListener extends Serializable {
    void onPanelSelected(Panel p);
}
