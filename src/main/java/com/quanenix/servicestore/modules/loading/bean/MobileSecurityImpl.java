/*
 * Jackson-bound implementation of MobileSecurity that reads the RememberSignIn and EnforcePINCode
 * keys into two flags.
 */
package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This implementation was created to allow {@link StoreSettings}'s object to properly support optional mobile_security Data Transfer Object (DTO).
 */
public class MobileSecurityImpl implements MobileSecurity {

    /**
     * Initialised to true so that, when the JSON omits RememberSignIn, the value matches
     * MobileSecurityDefaults. Jackson only calls the setter for keys it finds.
     */
    @JsonProperty("RememberSignIn")
    private boolean rememberMeEnabled = true;

    /**
     * Likewise starts false, the same as MobileSecurityDefaults, when EnforcePINCode is missing.
     */
    @JsonProperty("EnforcePINCode")
    private boolean pinEnforced = false;

    @Override
    @JsonProperty("RememberSignIn")
    public boolean isRememberMeEnabled() {
        return rememberMeEnabled;
    }

    @JsonProperty("RememberSignIn")
    public void setRememberMeEnabled(boolean rememberMeEnabled) {
        this.rememberMeEnabled = rememberMeEnabled;
    }

    @Override
    @JsonProperty("EnforcePINCode")
    public boolean isPinEnforced() {
        return pinEnforced;
    }

    @JsonProperty("EnforcePINCode")
    public void setPinEnforced(boolean pinEnforced) {
        this.pinEnforced = pinEnforced;
    }
}
