/*
 * A cancel check request: it carries every field of PanelsRequestCheck and adds a list of service
 * and person groups, each holding the instance ids to cancel.
 */
package com.quanenix.servicestore.modules.panel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PanelsCancelCheck extends PanelsRequestCheck {
    /**
     * The same key name InstanceIds is used again inside each PanelCancelInstance, so the JSON
     * nests InstanceIds inside InstanceIds.
     */
    @JsonProperty("InstanceIds")
    private List<PanelCancelInstance> instanceIds;

    @JsonProperty("InstanceIds")
    public List<PanelCancelInstance> getInstanceIds() {
        return instanceIds;
    }

    @JsonProperty("InstanceIds")
    public void setInstanceIds(List<PanelCancelInstance> instanceIds) {
        this.instanceIds = instanceIds;
    }
}
