/*
 * Request body for checking whether services can be requested for a set of people within a panel,
 * with every field pinned to a PascalCase JSON key. PanelsCancelCheck extends it, so any field
 * added here is also sent with cancel checks.
 */
package com.quanenix.servicestore.modules.panel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PanelsRequestCheck implements Serializable {


    /**
     * Null until set; under Jackson's default inclusion an unset list goes out as JSON null, not
     * as an empty array.
     */
    @JsonProperty("ServiceIds")
    private List<String> serviceIds;

    @JsonProperty("PersonIds")
    private List<String> personIds;

    @JsonProperty("OnlyAllowed")
    private boolean onlyAllowed;

    @JsonProperty("ShowFailures")
    private boolean showFailures;

    @JsonProperty("PanelId")
    private String panelId;

    /**
     * Written out as false unless setRequesterChecked(true) is called, matching the plain default
     * of the other boolean flags here.
     */
    @JsonProperty("RequesterChecked")
    private boolean requesterChecked = false;

    @JsonProperty("ServiceIds")
    public List<String> getServiceIds() {
        return serviceIds;
    }

    @JsonProperty("ServiceIds")
    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    @JsonProperty("PersonIds")
    public List<String> getPersonIds() {
        return personIds;
    }

    @JsonProperty("PersonIds")
    public void setPersonIds(List<String> personIds) {
        this.personIds = personIds;
    }

    @JsonProperty("OnlyAllowed")
    public boolean isOnlyAllowed() {
        return onlyAllowed;
    }

    @JsonProperty("OnlyAllowed")
    public void setOnlyAllowed(boolean onlyAllowed) {
        this.onlyAllowed = onlyAllowed;
    }

    @JsonProperty("ShowFailures")
    public boolean isShowFailures() {
        return showFailures;
    }

    @JsonProperty("ShowFailures")
    public void setShowFailures(boolean showFailures) {
        this.showFailures = showFailures;
    }

    @JsonProperty("PanelId")
    public String getPanelId() {
        return panelId;
    }

    @JsonProperty("PanelId")
    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }


    /**
     * A get-prefixed boolean getter; the explicit name keeps the key RequesterChecked whatever
     * name Jackson would infer from the method.
     */
    @JsonProperty("RequesterChecked")
    public boolean getRequesterChecked() {
        return requesterChecked;
    }

    @JsonProperty("RequesterChecked")
    public void setRequesterChecked(boolean requesterChecked) {
        this.requesterChecked = requesterChecked;
    }
}
