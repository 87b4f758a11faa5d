/*
 * Maps store feature settings from JSON and, for four of them, keeps both the raw string and an
 * int derived from it. Each of those four setters stores the string and then passes it to a static
 * deserialize method of a matching utility class. The int is therefore recomputed every time the
 * setter runs, including when Jackson fills the object. The int fields have no JSON keys and are
 * listed as ignored, so they are never read from or written to JSON and are reached only through
 * their getters.
 */
package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.quanenix.servicestore.modules.loading.utils.AverageFeatureDeserializer;
import com.quanenix.servicestore.modules.loading.utils.RatingFeatureDeserializer;
import com.quanenix.servicestore.modules.loading.utils.RequestBehaviorDeserializer;
import com.quanenix.servicestore.modules.loading.utils.WorkflowDetailDeserializer;

@JsonIgnoreProperties({"ratingFeatureRes", "requestBehaviorRes", "workflowDetailRes", "averageFeatureRes"})
public class StoreSettings {

    @JsonProperty("RatingFeature")
    private String ratingFeature;
    // Stays 0 if the RatingFeature key never arrives, because only the setter assigns it. The same
    // holds for the other three derived ints.
    private int ratingFeatureRes;

    @JsonProperty("RequestBehavior")
    private String requestBehavior;
    private int requestBehaviorRes;

    @JsonProperty("WorkflowDetail")
    private String workflowDetail;
    private int workflowDetailRes;

    @JsonProperty("AverageFeature")
    private String averageFeature;
    private int averageFeatureRes;

    @JsonProperty("PeopleIdentifier")
    private String peopleIdentifier;

    // MobileSecurity is an interface, so the annotation tells Jackson to build a
    // MobileSecurityImpl for the MobileSecurity key. If the key is missing, the field stays null
    // and this class does not substitute MobileSecurityDefaults.
    @JsonProperty("MobileSecurity")
    @JsonDeserialize(as = MobileSecurityImpl.class)
    private MobileSecurity mobileSecurity;

    @JsonProperty("RatingFeature")
    public String getRatingFeature() {
        return ratingFeature;
    }

    @JsonProperty("RatingFeature")
    public void setRatingFeature(String ratingFeature) {
        this.ratingFeature = ratingFeature;
        // The raw string is assigned first and the int derived from it second, which keeps the two
        // in step. Assigning the string field directly would leave the int stale.
        this.ratingFeatureRes = RatingFeatureDeserializer.deserialize(ratingFeature);
    }

    @JsonProperty("RequestBehavior")
    public String getRequestBehavior() {
        return requestBehavior;
    }

    @JsonProperty("RequestBehavior")
    public void setRequestBehavior(String requestBehavior) {
        this.requestBehavior = requestBehavior;
        this.requestBehaviorRes = RequestBehaviorDeserializer.deserialize(requestBehavior);
    }

    @JsonProperty("WorkflowDetail")
    public String getWorkflowDetail() {
        return workflowDetail;
    }

    @JsonProperty("WorkflowDetail")
    public void setWorkflowDetail(String workflowDetail) {
        this.workflowDetail = workflowDetail;
        this.workflowDetailRes = WorkflowDetailDeserializer.deserialize(workflowDetail);
    }

    @JsonProperty("AverageFeature")
    public String getAverageFeature() {
        return averageFeature;
    }

    @JsonProperty("AverageFeature")
    public void setAverageFeature(String averageFeature) {
        this.averageFeature = averageFeature;
        this.averageFeatureRes = AverageFeatureDeserializer.deserialize(averageFeature);
    }

    @JsonProperty("PeopleIdentifier")
    public String getPeopleIdentifier() {
        return peopleIdentifier;
    }

    @JsonProperty("PeopleIdentifier")
    public void setPeopleIdentifier(String peopleIdentifier) {
        this.peopleIdentifier = peopleIdentifier;
    }

    @JsonProperty("MobileSecurity")
    @JsonDeserialize(as = MobileSecurityImpl.class)
    public MobileSecurity getMobileSecurity() {
        return mobileSecurity;
    }

    @JsonProperty("MobileSecurity")
    @JsonDeserialize(as = MobileSecurityImpl.class)
    public void setMobileSecurity(MobileSecurity mobileSecurity) {
        this.mobileSecurity = mobileSecurity;
    }

    public int getRatingFeatureRes() {
        return ratingFeatureRes;
    }

    public int getRequestBehaviorRes() {
        return requestBehaviorRes;
    }

    public int getWorkflowDetailRes() {
        return workflowDetailRes;
    }

    public int getAverageFeatureRes() {
        return averageFeatureRes;
    }

}
