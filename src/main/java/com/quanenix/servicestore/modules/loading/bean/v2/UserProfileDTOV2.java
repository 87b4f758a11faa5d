/*
 * Version-2 user profile response, like the version-1 DTO except that each organization context
 * entry is a structured OrganizationContext, still read from the JSON key "OrganizationContext".
 * UserBo requests it from "/v2/UserProfile" when the server level is 2 or higher.
 */
package com.quanenix.servicestore.modules.loading.bean.v2;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.loading.bean.OrganizationContext;
import com.quanenix.servicestore.modules.loading.bean.base.UserProfileDTOBase;

import java.util.ArrayList;

public class UserProfileDTOV2 extends UserProfileDTOBase {

    @JsonProperty("OrganizationContext")
    private ArrayList<OrganizationContext> organizationContext;

    @JsonProperty("OrganizationContext")
    public ArrayList<OrganizationContext> getOrganizationContext() {
        return organizationContext;
    }

    @JsonProperty("OrganizationContext")
    public void setOrganizationContext(ArrayList<OrganizationContext> organizationContext) {
        this.organizationContext = organizationContext;
    }
}
