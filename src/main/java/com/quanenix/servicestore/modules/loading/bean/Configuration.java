package com.quanenix.servicestore.modules.loading.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 *  Configuration contains client configuration being used in a service request.
 */
@JsonIgnoreProperties("fullURL")
public class Configuration implements Serializable {

    // Description for URL to refer to servicesource server.
    private String baseURL;

    // Indicates if the request should use a secure protocol (HTTPS)
    private boolean secure;

    private String fullURL;

    private String autoDiscoverDomain;

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public String getFullURL() {
        if (TextUtils.isEmpty(fullURL)) {
            fullURL = (secure ? "https://" : "http://")
                    + baseURL;
        }

        return fullURL;
    }

    public String getAutoDiscoverDomain() {
        return autoDiscoverDomain;
    }

    public void setAutoDiscoverDomain(String autoDiscoverDomain) {
        this.autoDiscoverDomain = autoDiscoverDomain;
    }

}
