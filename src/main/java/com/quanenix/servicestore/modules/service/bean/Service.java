/*
 * Represents one service entry read from JSON: name, cost, ratings, state, request and open
 * behavior, screenshots and instance counts. Two setters derive int codes as a side effect.
 * setState fills stateRes and listStateRes through ServiceStatusDeserializer. setRequestBehavior
 * fills requestBehaviorRes through ServiceRequestBehaviorDeserializer. These codes, the selection
 * flag and the ignore flag live only in memory and are excluded from JSON. The class also supplies
 * the name, id and selection members declared by SelectableItem.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.modules.service.utils.ServiceRequestBehaviorDeserializer;
import com.quanenix.servicestore.modules.service.utils.ServiceStatusDeserializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * These five are derived or in-memory values; because they are ignored, JSON never sets them
 * directly, so the codes come only from the State and RequestBehavior setters.
 */
@JsonIgnoreProperties({"requestBehaviorRes", "stateRes", "selected", "listStateRes", "ignoreListStateRes"})
public class Service implements Serializable, SelectableItem {

    @JsonProperty("Name")
    private String name;
    @JsonProperty("AverageRating")
    private float averageRating;
    @JsonProperty("Cost")
    private String cost;
    @JsonProperty("Id")
    private String id;
    // The Java name differs from the JSON key ScreenshotIds; the annotated accessors keep that
    // mapping.
    @JsonProperty("ScreenshotIds")
    private ArrayList<String> images;
    @JsonProperty("Description")
    private String description;
    // Boxed and null by default, so a missing value stays distinct from zero seconds.
    @JsonProperty("AverageDeliverySeconds")
    private Integer averageDeliverySeconds = null;
    @JsonProperty("ThumbnailId")
    private String thumbnailId;
    @JsonProperty("State")
    private String state;
    // Code derived from state; it has no setter of its own, so only setState changes it.
    private int stateRes;
    // Reset to stateRes on each setState, but it can diverge afterwards through setListStateRes.
    private int listStateRes;
    @JsonProperty("TotalRatings")
    private int totalRatings;
    @JsonProperty("RatingEnabled")
    private boolean ratingEnabled;
    @JsonProperty("RequestBehavior")
    private String requestBehavior;
    // Code derived from requestBehavior in setRequestBehavior; it is zero until that setter runs.
    private int requestBehaviorRes;
    @JsonProperty("OpenBehavior")
    private Behavior openBehavior;
    @JsonProperty("CanCancel")
    private boolean cancellable;
    // Selection flag for SelectableItem; it is not part of the JSON.
    private boolean selected;
    @JsonProperty("SkipPeopleSelectionInPanels")
    private boolean skipPeopleSelectionInPanels;

    @JsonProperty("AllowInstances")
    private boolean allowInstances;
    @JsonProperty("DeliveredCount")
    private int deliveredCount;
    // Stored as given; nothing here relates it to deliveredCount or pendingCount.
    @JsonProperty("MaxInstances")
    private int maxInstances;
    @JsonProperty("PendingCount")
    private int pendingCount;
    // Null until the JSON supplies it; the delivered and pending counts are separate fields and
    // are not computed from this list.
    @JsonProperty("Instances")
    private List<ServiceInstances> instances;
    // Plain flag with no logic in this class; only callers set and read it.
    private boolean ignoreListStateRes;

    @JsonProperty("ShowInstances")
    private boolean showInstances;


    @Override
    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("AverageRating")
    public float getAverageRating() {
        return averageRating;
    }

    @JsonProperty("AverageRating")
    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    @JsonProperty("Cost")
    public String getCost() {
        return cost;
    }

    @JsonProperty("Cost")
    public void setCost(String cost) {
        this.cost = cost;
    }

    @Override
    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @Override
    @JsonProperty("Id")
    public void setId(String url) {
        this.id = url;
    }

    @JsonProperty("ThumbnailId")
    public String getThumbnailId() {
        return thumbnailId;
    }

    @JsonProperty("ThumbnailId")
    public void setThumbnailId(String image) {
        this.thumbnailId = image;
    }

    @JsonProperty("State")
    public String getState() {
        return state;
    }

    @JsonProperty("State")
    public void setState(String state) {
        // Order matters: the raw string is stored, then decoded, and listStateRes is reset to the
        // new code, so any earlier setListStateRes value is overwritten each time State is set.
        this.state = state;
        // Whatever the deserializer returns for a null or unrecognised state is kept as is;
        // nothing here checks it.
        this.stateRes = ServiceStatusDeserializer.deserialize(state);
        this.listStateRes = this.stateRes;
    }

    @JsonProperty("TotalRatings")
    public int getTotalRatings() {
        return totalRatings;
    }

    @JsonProperty("TotalRatings")
    public void setTotalRatings(int totalRatings) {
        this.totalRatings = totalRatings;
    }

    @JsonProperty("RatingEnabled")
    public boolean isRatingEnabled() {
        return ratingEnabled;
    }

    @JsonProperty("RatingEnabled")
    public void setRatingEnabled(boolean ratingEnabled) {
        this.ratingEnabled = ratingEnabled;
    }

    @JsonProperty("RequestBehavior")
    public String getRequestBehavior() {
        return requestBehavior;
    }

    @JsonProperty("RequestBehavior")
    public void setRequestBehavior(String requestBehavior) {
        this.requestBehavior = requestBehavior;
        // Decoded at once so getRequestBehaviorRes matches the last string set, while the raw
        // string is still written back under RequestBehavior.
        this.requestBehaviorRes = ServiceRequestBehaviorDeserializer.deserialize(requestBehavior);
    }

    @JsonProperty("OpenBehavior")
    public Behavior getOpenBehavior() {
        return openBehavior;
    }

    @JsonProperty("OpenBehavior")
    public void setOpenBehavior(Behavior openBehavior) {
        this.openBehavior = openBehavior;
    }

    @JsonProperty("CanCancel")
    public boolean isCancellable() {
        return cancellable;
    }

    @JsonProperty("CanCancel")
    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    @JsonProperty("ScreenshotIds")
    public ArrayList<String> getImages() {
        return images;
    }

    @JsonProperty("ScreenshotIds")
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("AverageDeliverySeconds")
    public Integer getAverageDeliverySeconds() {
        return averageDeliverySeconds;
    }

    @JsonProperty("AverageDeliverySeconds")
    public void setAverageDeliverySeconds(Integer averageDeliverySeconds) {
        this.averageDeliverySeconds = averageDeliverySeconds;
    }


    public int getRequestBehaviorRes() {
        return requestBehaviorRes;
    }

    public int getStateRes() {
        return stateRes;
    }


    // Not in JSON; it is false for each newly read service until a caller sets it.
    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @JsonProperty("SkipPeopleSelectionInPanels")
    public boolean isSkipPeopleSelectionInPanels() {
        return skipPeopleSelectionInPanels;
    }

    @JsonProperty("SkipPeopleSelectionInPanels")
    public void setSkipPeopleSelectionInPanels(boolean skipPeopleSelectionInPanels) {
        this.skipPeopleSelectionInPanels = skipPeopleSelectionInPanels;
    }


    @JsonProperty("AllowInstances")
    public boolean getAllowInstances() {
        return allowInstances;
    }

    @JsonProperty("AllowInstances")
    public void setAllowInstances(boolean allowInstances) {
        this.allowInstances = allowInstances;
    }

    @JsonProperty("DeliveredCount")
    public int getDeliveredCount() {
        return deliveredCount;
    }

    @JsonProperty("DeliveredCount")
    public void setDeliveredCount(int deliveredCount) {
        this.deliveredCount = deliveredCount;
    }

    @JsonProperty("MaxInstances")
    public int getMaxInstances() {
        return maxInstances;
    }

    @JsonProperty("MaxInstances")
    public void setMaxInstances(int maxInstances) {
        this.maxInstances = maxInstances;
    }

    @JsonProperty("PendingCount")
    public int getPendingCount() {
        return pendingCount;
    }

    @JsonProperty("PendingCount")
    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    @JsonProperty("Instances")
    public List<ServiceInstances> getInstances() {
        return instances;
    }

    @JsonProperty("Instances")
    public void setInstances(List<ServiceInstances> instances) {
        this.instances = instances;
    }

    public int getListStateRes() {
        return listStateRes;
    }

    // Lets callers keep a list state that differs from stateRes; the next setState call replaces
    // it.
    public void setListStateRes(int listStateRes) {
        this.listStateRes = listStateRes;
    }

    public boolean isIgnoreListStateRes() {
        return ignoreListStateRes;
    }

    public void setIgnoreListStateRes(boolean ignoreListStateRes) {
        this.ignoreListStateRes = ignoreListStateRes;
    }

    @JsonProperty("ShowInstances")
    public boolean getShowInstances() {
        return showInstances;
    }

    @JsonProperty("ShowInstances")
    public void setShowInstances(boolean showInstances) {
        this.showInstances = showInstances;
    }

}
