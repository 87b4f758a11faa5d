/*
 * Extends SimpleAttributeValue for text input with a line count and a single ValidationExpression,
 * bound to NumberOfLines and ValidationExpression in JSON.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextAttributeValue extends SimpleAttributeValue {

    /**
     * Boxed, so an absent line count stays null instead of becoming zero.
     */
    @JsonProperty("NumberOfLines")
    private Integer numberOfLines;

    /**
     * One expression here, while PasswordAttributeValue carries a list of them.
     */
    @JsonProperty("ValidationExpression")
    private ValidationExpression validationExpression;

    @JsonProperty("NumberOfLines")
    public Integer getNumberOfLines() {
        return numberOfLines;
    }

    @JsonProperty("NumberOfLines")
    public void setNumberOfLines(Integer numberOfLines) {
        this.numberOfLines = numberOfLines;
    }

    @JsonProperty("ValidationExpression")
    public ValidationExpression getValidationExpression() {
        return validationExpression;
    }

    @JsonProperty("ValidationExpression")
    public void setValidationExpression(ValidationExpression validationExpression) {
        this.validationExpression = validationExpression;
    }
}
