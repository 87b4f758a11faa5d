/*
 * Jackson bean for the login response: Success, Reason, UserName, AuthorizationToken and PersonId
 * map one to one, and setReason also turns Reason into a resource id with LoginReasonDeserializer.
 */
package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.loading.utils.LoginReasonDeserializer;

/**
 * Login answer. reasonRes is derived from Reason on the client and is kept out of JSON.
 */
@JsonIgnoreProperties("reasonRes")
public class LoginDTO {

    /**
     * An absent Success key leaves false.
     */
    @JsonProperty("Success")
    private boolean success;

    /**
     * Jackson prefers the annotated setter over the field, so reasonRes stays in step with reason
     * when the response is parsed.
     */
    @JsonProperty("Reason")
    private String reason;
    // 0 while no reason is known.
    private int reasonRes;

    @JsonProperty("UserName")
    private String userName;

    @JsonProperty("AuthorizationToken")
    private String authorizationToken;

    @JsonProperty("PersonId")
    private String personId;

    @JsonProperty("Success")
    public boolean isSuccess() {
        return success;
    }

    @JsonProperty("Success")
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @JsonProperty("Reason")
    public String getReason() {
        return reason;
    }

    @JsonProperty("Reason")
    public void setReason(String reason) {
        this.reason = reason;
        // A null reason gives 0 without calling the deserializer, and any other text goes through
        // LoginReasonDeserializer.unserialize.
        this.reasonRes = reason == null ? 0 : LoginReasonDeserializer.unserialize(reason);
    }

    /**
     * This getter has no annotation and the name is listed in JsonIgnoreProperties, so serializing
     * this object writes no reasonRes key.
     */
    public int getReasonRes() {
        return reasonRes;
    }

    @JsonProperty("UserName")
    public String getUserName() {
        return userName;
    }

    @JsonProperty("UserName")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @JsonProperty("AuthorizationToken")
    public String getAuthorizationToken() {
        return authorizationToken;
    }

    @JsonProperty("AuthorizationToken")
    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    @JsonProperty("PersonId")
    public String getPersonId() {
        return personId;
    }

    @JsonProperty("PersonId")
    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
