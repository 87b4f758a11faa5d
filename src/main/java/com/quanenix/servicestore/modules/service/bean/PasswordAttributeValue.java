/*
 * Extends SimpleAttributeValue with a list of ValidationExpression rules and a CheckValue string,
 * each bound to its JSON key; unlike TextAttributeValue, it carries several expressions rather
 * than one.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PasswordAttributeValue extends SimpleAttributeValue {
    /**
     * Null rather than empty when the JSON omits it.
     */
    @JsonProperty("ValidationExpressions")
    private List<ValidationExpression> validationExpressions;

    @JsonProperty("CheckValue")
    private String checkValue;

    @JsonProperty("CheckValue")
    public String getCheckValue() {
        return checkValue;
    }

    @JsonProperty("CheckValue")
    public void setCheckValue(String CheckValue) {
        this.checkValue = CheckValue;
    }

    @JsonProperty("ValidationExpressions")
    public List<ValidationExpression> getValidationExpressions() {
        return validationExpressions;
    }

    @JsonProperty("ValidationExpressions")
    public void setValidationExpressions(List<ValidationExpression> validationExpressions) {
        this.validationExpressions = validationExpressions;
    }
}
