/*
 * Carries the version-1 user profile response. On top of the shared profile fields it holds the
 * organization context as a list of plain strings, bound to the JSON key "OrganizationContext" on
 * the field and on both accessors.
 */
package com.quanenix.servicestore.modules.loading.bean.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.loading.bean.base.UserProfileDTOBase;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfileDTOV1 extends UserProfileDTOBase implements Serializable {

    @JsonProperty("OrganizationContext")
    private ArrayList<String> organizationContext;

    @JsonProperty("OrganizationContext")
    public ArrayList<String> getOrganizationContext() {
        return organizationContext;
    }

    @JsonProperty("OrganizationContext")
    public void setOrganizationContext(ArrayList<String> organizationContext) {
        this.organizationContext = organizationContext;
    }
}
