/*
 * Response to a request check, mapped from JSON. It carries the summary flags CanAnyRequest,
 * CanAllRequest and AnyNeedsProvide, plus separate lists of CheckServiceResult for results and for
 * failures. A key missing from the JSON leaves its flag false and its list null, so readers should
 * check the lists before iterating them.
 */
package com.quanenix.servicestore.modules.panel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;

import java.io.Serializable;
import java.util.List;

public class PanelsRequestCheckResult implements Serializable {

    @JsonProperty("CanAnyRequest")
    private boolean canAnyRequest;

    @JsonProperty("CanAllRequest")
    private boolean canAllRequest;

    /**
     * Results and Failures share one element type, CheckServiceResult, so the list a result came
     * from is the only thing that tells them apart.
     */
    @JsonProperty("Results")
    private List<CheckServiceResult> results;

    @JsonProperty("AnyNeedsProvide")
    private boolean anyNeedsProvide;

    @JsonProperty("Failures")
    private List<CheckServiceResult> failures;

    @JsonProperty("CanAnyRequest")
    public boolean isCanAnyRequest() {
        return canAnyRequest;
    }

    @JsonProperty("CanAnyRequest")
    public void setCanAnyRequest(boolean canAnyRequest) {
        this.canAnyRequest = canAnyRequest;
    }

    @JsonProperty("CanAllRequest")
    public boolean isCanAllRequest() {
        return canAllRequest;
    }

    @JsonProperty("CanAllRequest")
    public void setCanAllRequest(boolean canAllRequest) {
        this.canAllRequest = canAllRequest;
    }

    @JsonProperty("Results")
    public List<CheckServiceResult> getResults() {
        return results;
    }

    @JsonProperty("Results")
    public void setResults(List<CheckServiceResult> results) {
        this.results = results;
    }

    /**
     * Uses the get prefix while the other flags here use is, and the explicit name keeps the JSON
     * key AnyNeedsProvide either way.
     */
    @JsonProperty("AnyNeedsProvide")
    public boolean getAnyNeedsProvide() {
        return anyNeedsProvide;
    }

    @JsonProperty("AnyNeedsProvide")
    public void setAnyNeedsProvide(boolean anyNeedsProvide) {
        this.anyNeedsProvide = anyNeedsProvide;
    }

    @JsonProperty("Failures")
    public List<CheckServiceResult> getFailures() {
        return failures;
    }

    @JsonProperty("Failures")
    public void setFailures(List<CheckServiceResult> failures) {
        this.failures = failures;
    }
}
