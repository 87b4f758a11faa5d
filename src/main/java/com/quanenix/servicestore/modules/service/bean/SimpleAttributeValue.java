/*
 * Carries one string under the Value key. Jackson reads and writes it through the annotated
 * accessors, and it stays null when the key is absent.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Base of the single-value inputs (text and password).
 */
public class SimpleAttributeValue implements Serializable {

    @JsonProperty("Value")
    private String value;

    @JsonProperty("Value")
    public String getValue() {
        return value;
    }

    @JsonProperty("Value")
    public void setValue(String value) {
        this.value = value;
    }
}
