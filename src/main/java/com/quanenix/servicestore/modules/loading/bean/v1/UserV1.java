/*
 * Version-1 user model that adds a plain-string organization context to UserBase; UserBo fills it
 * from UserProfileDTOV1 when the server level is below 2.
 */
package com.quanenix.servicestore.modules.loading.bean.v1;

import com.quanenix.servicestore.modules.loading.bean.base.UserBase;

import java.util.ArrayList;

public class UserV1 extends UserBase {

    private ArrayList<String> organizationContext;

    public ArrayList<String> getOrganizationContext() {
        return organizationContext;
    }

    public void setOrganizationContext(ArrayList<String> organizationContext) {
        this.organizationContext = organizationContext;
    }
}
