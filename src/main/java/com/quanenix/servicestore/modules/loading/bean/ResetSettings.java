/*
 * Holds the server's password-reset settings: the texts shown during the flow, the one-time code
 * settings and a list of complexity rules. Annotations on the field and on both accessors bind
 * each to a capitalised JSON key. Two more values, the questions token and the new password, live
 * only on the client. The class-level ignore list keeps Jackson from reading them from JSON or
 * writing them to it, so they are set and read only through their plain setters and getters.
 */
package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Settings used to reset a password.
 */
@JsonIgnoreProperties({"questionsToken", "newPassword"})
public class ResetSettings implements Serializable {

    // This primitive stays false when the JSON has no Enabled key, so such a response reads as
    // reset being off.
    @JsonProperty(value = "Enabled")
    private boolean enabled;

    @JsonProperty(value = "Title")
    private String title;

    @JsonProperty(value = "Instructions")
    private String instructions;

    @JsonProperty(value = "ComplexityHints")
    private String complexityHints;

    @JsonProperty(value = "Confirmation")
    private String confirmation;

    @JsonProperty(value = "ResetToken")
    private String resetToken;

    // An int that defaults to 0 when QuestionsCount is missing. Nothing here ties it to the number
    // of questions actually sent.
    @JsonProperty(value = "QuestionsCount")
    private int questionsCount;

    @JsonProperty(value = "ProvidePassword")
    private boolean providePassword;

    @JsonProperty(value = "OneTimeGenerating")
    private String oneTimeGenerating;

    @JsonProperty(value = "OneTimeEnter")
    private String oneTimeEnter;

    @JsonProperty(value = "OneTimeInvalid")
    private String oneTimeInvalid;

    @JsonProperty(value = "OneTimeValidating")
    private String oneTimeValidating;

    // The explicit false equals the Java default for a boolean, so one-time codes are off unless
    // the JSON sets OneTimeEnabled to true.
    @JsonProperty(value = "OneTimeEnabled")
    private boolean oneTimeEnabled = false;

    // Defaults to 0 when OneTimeAttempts is absent. The class stores whatever the server sends,
    // including negative numbers, without a range check.
    @JsonProperty(value = "OneTimeAttempts")
    private int oneTimeAttempts;

    @JsonProperty(value = "OneTimeExceeded")
    private String oneTimeExceeded;

    // Null, not an empty list, when the PasswordComplexity key is missing, so readers must check
    // before iterating.
    @JsonProperty(value = "PasswordComplexity")
    private List<PasswordComplexity> passwordComplexity;

    // Set through setQuestionsToken on the client. Because it is in the ignore list, it is neither
    // read from the response nor written into any JSON built from this object.
    private String questionsToken;

    // Client-side only, like the questions token, so the new password never reaches JSON that
    // Jackson produces from this object. It is still a plain String field, so Java serialization
    // of the object includes it.
    private String newPassword;

    @JsonProperty("Enabled")
    public boolean isEnabled() {
        return enabled;
    }

    @JsonProperty("Enabled")
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @JsonProperty("Title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("Title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("Instructions")
    public String getInstructions() {
        return instructions;
    }

    @JsonProperty("Instructions")
    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    @JsonProperty("ComplexityHints")
    public String getComplexityHints() {
        return complexityHints;
    }

    @JsonProperty("ComplexityHints")
    public void setComplexityHints(String complexityHints) {
        this.complexityHints = complexityHints;
    }

    @JsonProperty("Confirmation")
    public String getConfirmation() {
        return confirmation;
    }

    @JsonProperty("Confirmation")
    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    @JsonProperty("ResetToken")
    public String getResetToken() {
        return resetToken;
    }

    @JsonProperty("ResetToken")
    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }

    @JsonProperty("QuestionsCount")
    public int getQuestionsCount() {
        return questionsCount;
    }

    @JsonProperty("QuestionsCount")
    public void setQuestionsCount(int questionsCount) {
        this.questionsCount = questionsCount;
    }

    @JsonProperty("ProvidePassword")
    public boolean isProvidePassword() {
        return providePassword;
    }

    @JsonProperty("ProvidePassword")
    public void setProvidePassword(boolean providePassword) {
        this.providePassword = providePassword;
    }

    // Returns null until setQuestionsToken has been called, since no JSON key fills it.
    public String getQuestionsToken() {
        return questionsToken;
    }

    public void setQuestionsToken(String questionsToken) {
        this.questionsToken = questionsToken;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @JsonProperty("OneTimeGenerating")
    public String getOneTimeGenerating() {
        return oneTimeGenerating;
    }

    @JsonProperty("OneTimeGenerating")
    public void setOneTimeGenerating(String oneTimeGenerating) {
        this.oneTimeGenerating = oneTimeGenerating;
    }

    @JsonProperty("OneTimeEnter")
    public String getOneTimeEnter() {
        return oneTimeEnter;
    }

    @JsonProperty("OneTimeEnter")
    public void setOneTimeEnter(String oneTimeEnter) {
        this.oneTimeEnter = oneTimeEnter;
    }

    @JsonProperty("OneTimeInvalid")
    public String getOneTimeInvalid() {
        return oneTimeInvalid;
    }

    @JsonProperty("OneTimeInvalid")
    public void setOneTimeInvalid(String oneTimeInvalid) {
        this.oneTimeInvalid = oneTimeInvalid;
    }

    @JsonProperty("OneTimeValidating")
    public String getOneTimeValidating() {
        return oneTimeValidating;
    }

    @JsonProperty("OneTimeValidating")
    public void setOneTimeValidating(String oneTimeValidating) {
        this.oneTimeValidating = oneTimeValidating;
    }

    @JsonProperty("OneTimeEnabled")
    public boolean isOneTimeEnabled() {
        return oneTimeEnabled;
    }

    @JsonProperty("OneTimeEnabled")
    public void setOneTimeEnabled(boolean oneTimeEnabled) {
        this.oneTimeEnabled = oneTimeEnabled;
    }

    @JsonProperty("OneTimeAttempts")
    public int getOneTimeAttempts() {
        return oneTimeAttempts;
    }

    @JsonProperty("OneTimeAttempts")
    public void setOneTimeAttempts(int oneTimeAttempts) {
        this.oneTimeAttempts = oneTimeAttempts;
    }

    @JsonProperty("OneTimeExceeded")
    public String getOneTimeExceeded() {
        return oneTimeExceeded;
    }

    @JsonProperty("OneTimeExceeded")
    public void setOneTimeExceeded(String oneTimeExceeded) {
        this.oneTimeExceeded = oneTimeExceeded;
    }

    // Returns the stored list itself, not a copy, so any change a caller makes to it changes this
    // object.
    @JsonProperty("PasswordComplexity")
    public List<PasswordComplexity> getPasswordComplexity() {
        return passwordComplexity;
    }

    @JsonProperty("PasswordComplexity")
    public void setPasswordComplexity(List<PasswordComplexity> passwordComplexity) {
        this.passwordComplexity = passwordComplexity;
    }

}
