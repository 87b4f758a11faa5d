package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of a structured organization context: a name, or an operator such as "OR" between
 * groups of names.
 */
public class OrganizationContext implements Serializable {

    @JsonProperty("Name")
    private String name;

    @JsonProperty("IsOperator")
    private boolean operator;

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("IsOperator")
    public boolean isOperator() {
        return operator;
    }

    @JsonProperty("IsOperator")
    public void setOperator(boolean operator) {
        this.operator = operator;
    }
}
