package com.quanenix.servicestore.modules.loading.bean;

/**
 * Look the description of {@link MobileSecurityImpl}
 * This interface was created to allow {@link StoreSettings}'s object to properly support optional mobile_security Data Transfer Object (DTO).
 */
public interface MobileSecurity {

    /**
     * Whether to allow users to save their login credentials for future logins.
     */
    boolean isRememberMeEnabled();

    /**
     * Whether to force users to configure and support the use of a PIN code.
     */
    boolean isPinEnforced();

}
