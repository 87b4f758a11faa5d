/*
 * Holds two instance lists side by side, an implicit list of PanelCancelInstance and an explicit
 * list of PanelServiceInstances. The constructor swaps a null argument for a new empty ArrayList,
 * so both getters never return null. Non-null lists are kept as passed, so the caller and this
 * container share them.
 */
package com.quanenix.servicestore.modules.panel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PanelInstancesContainer implements Serializable {
    private final List<PanelCancelInstance> implicitList;
    private final List<PanelServiceInstances> explicitList;

    public PanelInstancesContainer(List<PanelCancelInstance> implicitList, List<PanelServiceInstances> explicitList) {
        // Defaulting here lets readers iterate either list without a null check.
        if (implicitList == null) {
            implicitList = new ArrayList<>();
        }
        this.implicitList = implicitList;

        if (explicitList == null) {
            explicitList = new ArrayList<>();
        }
        this.explicitList = explicitList;
    }

    public List<PanelCancelInstance> getImplicitList() {
        return implicitList;
    }

    public List<PanelServiceInstances> getExplicitList() {
        return explicitList;
    }
}
