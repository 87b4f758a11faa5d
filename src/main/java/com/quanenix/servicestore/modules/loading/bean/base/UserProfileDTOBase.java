/*
 * Abstract Jackson base for the profile reply: Jackson builds a subclass, and these four
 * properties are bound from the same keys whichever subclass is chosen.
 */
package com.quanenix.servicestore.modules.loading.bean.base;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.loading.bean.Delegation;

/**
 * Profile fields shared by both profile versions. The organization context differs per version
 * and lives in the subclasses.
 */
public abstract class UserProfileDTOBase {

    @JsonProperty("UserName")
    private String userName;

    @JsonProperty("Name")
    private String name;

    /**
     * The picture id is kept as an opaque string, and nothing here checks or loads it.
     */
    @JsonProperty("PersonPictureId")
    private String personPictureId;

    /**
     * The nested Delegation object is parsed into a Delegation bean by the same rules, and a
     * missing or null key leaves this field null.
     */
    @JsonProperty("Delegation")
    private Delegation delegation;

    /**
     * The getter and setter share the JSON name, so reading and writing use the same key.
     */
    @JsonProperty("UserName")
    public String getUserName() {
        return userName;
    }

    @JsonProperty("UserName")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("PersonPictureId")
    public String getPersonPictureId() {
        return personPictureId;
    }

    @JsonProperty("PersonPictureId")
    public void setPersonPictureId(String personPictureId) {
        this.personPictureId = personPictureId;
    }

    @JsonProperty("Delegation")
    public Delegation getDelegation() {
        return delegation;
    }

    @JsonProperty("Delegation")
    public void setDelegation(Delegation delegation) {
        this.delegation = delegation;
    }
}
