/*
 * Response to a cancel check, mapped from JSON. It carries two summary flags, whether any or all
 * of the checked cancellations are allowed, plus separate lists of CancelServiceResult for results
 * and for failures. A key missing from the JSON leaves its flag false and its list null.
 */
package com.quanenix.servicestore.modules.panel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.service.bean.v2.CancelServiceResult;

import java.io.Serializable;
import java.util.List;

public class PanelsCancelCheckResult implements Serializable {

    @JsonProperty("CanAnyCancel")
    private boolean canAnyCancel;

    @JsonProperty("CanAllCancel")
    private boolean canAllCancel;

    @JsonProperty("Results")
    private List<CancelServiceResult> results;

    @JsonProperty("Failures")
    private List<CancelServiceResult> failures;

    /**
     * With the is prefix Jackson would infer the name canAnyCancel, and the explicit annotation
     * keeps the key CanAnyCancel instead.
     */
    @JsonProperty("CanAnyCancel")
    public boolean isCanAnyCancel() {
        return canAnyCancel;
    }

    @JsonProperty("CanAnyCancel")
    public void setCanAnyCancel(boolean canAnyCancel) {
        this.canAnyCancel = canAnyCancel;
    }

    @JsonProperty("CanAllCancel")
    public boolean isCanAllCancel() {
        return canAllCancel;
    }

    @JsonProperty("CanAllCancel")
    public void setCanAllCancel(boolean canAllCancel) {
        this.canAllCancel = canAllCancel;
    }

    @JsonProperty("Results")
    public List<CancelServiceResult> getResults() {
        return results;
    }

    @JsonProperty("Results")
    public void setResults(List<CancelServiceResult> results) {
        this.results = results;
    }

    @JsonProperty("Failures")
    public List<CancelServiceResult> getFailures() {
        return failures;
    }

    @JsonProperty("Failures")
    public void setFailures(List<CancelServiceResult> failures) {
        this.failures = failures;
    }
}
