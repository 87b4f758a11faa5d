/*
 * Version-2 user model that adds a list of OrganizationContext entries to UserBase. UserBo casts
 * the logged-in user to this type at server level 2 and above and copies the list from
 * UserProfileDTOV2.
 */
package com.quanenix.servicestore.modules.loading.bean.v2;

import com.quanenix.servicestore.modules.loading.bean.OrganizationContext;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;

import java.io.Serializable;
import java.util.ArrayList;

public class UserV2 extends UserBase implements Serializable {

    private ArrayList<OrganizationContext> organizationContext;

    public ArrayList<OrganizationContext> getOrganizationContext() {
        return organizationContext;
    }

    public void setOrganizationContext(ArrayList<OrganizationContext> organizationContext) {
        this.organizationContext = organizationContext;
    }
}
