/*
 * Describes one condition of a provide-information page: an enabled flag, two ProvideInfoOperand
 * values joined by an operator, a result and a condition type. Operator, Result and ConditionType
 * each keep a string bound to JSON and an int that the setter derives from it through a
 * deserializer class. The ints can be read through their getters but are excluded from JSON.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.message.utils.ProvideInfoPageConditionTypeDeserializer;
import com.quanenix.servicestore.modules.message.utils.ProvideInfoPageOperatorDeserializer;
import com.quanenix.servicestore.modules.message.utils.ProvideInfoPageResultDeserializer;

import java.io.Serializable;

@JsonIgnoreProperties({"resultRes", "operatorRes", "conditionTypeRes"})
public class ProvideInfoPageCondition implements Serializable {

    // Primitive, so a missing Enabled reads as false.
    @JsonProperty("Enabled")
    private boolean enabled;

    @JsonProperty("Operator")
    private String operator;
    // Stays 0 until setOperator runs; unlike conditionTypeRes it has no default.
    private int operatorRes;

    @JsonProperty("Operand1")
    private ProvideInfoOperand operand1;

    @JsonProperty("Operand2")
    private ProvideInfoOperand operand2;

    @JsonProperty("Result")
    private String result;
    private int resultRes;

    @JsonProperty("ConditionType")
    private String conditionType = "String";
    // Starts paired with the default ConditionType "String". A payload without ConditionType never
    // calls the setter, yet still leaves a matching string and int. Any call to setConditionType
    // replaces both.
    private int conditionTypeRes = R.string.key_provide_info_page_condition_type_string;

    @JsonProperty("Enabled")
    public boolean isEnabled() {
        return enabled;
    }

    @JsonProperty("Enabled")
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @JsonProperty("Operand1")
    public ProvideInfoOperand getOperand1() {
        return operand1;
    }

    @JsonProperty("Operand1")
    public void setOperand1(ProvideInfoOperand operand1) {
        this.operand1 = operand1;
    }

    @JsonProperty("Operand2")
    public ProvideInfoOperand getOperand2() {
        return operand2;
    }

    @JsonProperty("Operand2")
    public void setOperand2(ProvideInfoOperand operand2) {
        this.operand2 = operand2;
    }

    @JsonProperty("Operator")
    public String getOperator() {
        return operator;
    }

    @JsonProperty("Operator")
    public void setOperator(String operator) {
        this.operator = operator;
        this.operatorRes = ProvideInfoPageOperatorDeserializer.deserialize(operator);
    }

    @JsonProperty("Result")
    public String getResult() {
        return result;
    }

    @JsonProperty("Result")
    public void setResult(String result) {
        this.result = result;
        // Result follows the same pattern as Operator, so resultRes is 0 until this setter runs.
        this.resultRes = ProvideInfoPageResultDeserializer.deserialize(result);
    }

    public int getResultRes() {
        return resultRes;
    }

    public int getOperatorRes() {
        return operatorRes;
    }

    @JsonProperty("ConditionType")
    public String getConditionType() {
        return conditionType;
    }

    @JsonProperty("ConditionType")
    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
        // Both fields are replaced together, so after this call the int reflects the given string
        // rather than the "String" default.
        this.conditionTypeRes = ProvideInfoPageConditionTypeDeserializer.deserialize(conditionType);
    }

    public int getConditionTypeRes() {
        return conditionTypeRes;
    }
}
