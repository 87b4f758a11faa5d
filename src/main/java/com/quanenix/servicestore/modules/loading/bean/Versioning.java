/*
 * Holds the server's version compatibility answer: a compatibility flag, two store strings and the
 * server level, each bound to a JSON key.
 */
package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Versioning implements Serializable {
    @JsonProperty("Compatible")
    private boolean compatible;

    @JsonProperty("AppStore")
    private String appStore;

    @JsonProperty("GooglePlay")
    private String googlePlay;

    /**
     * An Integer rather than an int, so a missing ServerLevel key leaves null, which callers can
     * tell apart from level 0.
     */
    @JsonProperty("ServerLevel")
    private Integer serverLevel;

    @JsonProperty("Compatible")
    public boolean isCompatible() {
        return compatible;
    }

    @JsonProperty("Compatible")
    public void setCompatible(boolean compatible) {
        this.compatible = compatible;
    }

    @JsonProperty("AppStore")
    public String getAppStore() {
        return appStore;
    }

    @JsonProperty("AppStore")
    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    @JsonProperty("GooglePlay")
    public String getGooglePlay() {
        return googlePlay;
    }

    @JsonProperty("GooglePlay")
    public void setGooglePlay(String googlePlay) {
        this.googlePlay = googlePlay;
    }

    /**
     * These accessors carry no annotation of their own. Jackson joins them with the annotated
     * field by the shared name serverLevel, so they still read and write ServerLevel.
     */
    public Integer getServerLevel() {
        return serverLevel;
    }

    public void setServerLevel(Integer serverLevel) {
        this.serverLevel = serverLevel;
    }
}
