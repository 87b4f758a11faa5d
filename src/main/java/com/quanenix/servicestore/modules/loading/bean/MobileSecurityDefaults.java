package com.quanenix.servicestore.modules.loading.bean;

/**
 * This implementation was created to allow {@link StoreSettings}'s object to properly support optional mobile_security Data Transfer Object (DTO).
 */
public class MobileSecurityDefaults implements MobileSecurity {

    private static MobileSecurity instance;

    private MobileSecurityDefaults(){}

    public static MobileSecurity getInstance(){
        if(instance == null){
            instance = new MobileSecurityDefaults();
        }
        return instance;
    }

    @Override
    public boolean isRememberMeEnabled() {
        return true;
    }

    @Override
    public boolean isPinEnforced() {
        return false;
    }

}
