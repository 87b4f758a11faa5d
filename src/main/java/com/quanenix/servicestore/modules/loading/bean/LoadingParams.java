/*
 * Bundles the client configuration and the current user into one immutable, serializable value;
 * both references are final, set only in the constructor, and neither is checked for null.
 */
package com.quanenix.servicestore.modules.loading.bean;

import com.quanenix.servicestore.modules.loading.bean.base.UserBase;

import java.io.Serializable;

public class LoadingParams implements Serializable {

    private final Configuration configuration;

    private final UserBase currentUser;

    public LoadingParams(Configuration configuration, UserBase currentUser) {
        this.configuration = configuration;
        this.currentUser = currentUser;
    }

    public UserBase getCurrentUser() {
        return currentUser;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

}
