package com.quanenix.servicestore.modules.loading.bean.base;

import com.quanenix.servicestore.modules.loading.bean.Delegation;

import java.io.Serializable;

/**
 * The signed-in user. It is stored as JSON under "USER" and read back as this class, so every
 * field, the password included, is a plain bean property that round-trips. It never goes to the
 * server.
 */
public class UserBase implements Serializable {

    private String id;
    private String username;
    // The name typed at login, kept apart from the profile's user name.
    private String loginUsername;
    private String password;
    private String token;
    private String pictureId;
    private String name;
    private boolean rememberMe;
    private boolean sessionTimeout;
    private Delegation delegation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginUsername() {
        return loginUsername;
    }

    public void setLoginUsername(String loginUsername) {
        this.loginUsername = loginUsername;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public boolean isSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(boolean sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public Delegation getDelegation() {
        return delegation;
    }

    public void setDelegation(Delegation delegation) {
        this.delegation = delegation;
    }
}
