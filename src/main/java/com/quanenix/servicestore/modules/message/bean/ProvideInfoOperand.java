/*
 * Jackson bean for one operand of a page condition. Every property has a getter and setter on the
 * same key, and the fields that are set tell an attribute reference from a literal.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One side of a page condition: either a reference to an attribute (optionally to a column of the
 * selected list item, to its description, or to a checklist item) or a literal value.
 */
public class ProvideInfoOperand implements Serializable {

    @JsonProperty("AttributeId")
    private String attributeId;

    /**
     * ColumnId, IsDescription and ChecklistItemLabel refine AttributeId, and they stay null or
     * false when the operand points at the attribute as a whole.
     */
    @JsonProperty("ColumnId")
    private String columnId;

    /**
     * The field is named description but holds a boolean: it is the IsDescription flag, not text,
     * and it is false when absent.
     */
    @JsonProperty("IsDescription")
    private boolean description;

    @JsonProperty("ChecklistItemLabel")
    private String checklistItemLabel;

    /**
     * Value is a string for every operand, and no conversion happens here.
     */
    @JsonProperty("Value")
    private String value;

    @JsonProperty("AttributeId")
    public String getAttributeId() {
        return attributeId;
    }

    @JsonProperty("AttributeId")
    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    @JsonProperty("ColumnId")
    public String getColumnId() {
        return columnId;
    }

    @JsonProperty("ColumnId")
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    @JsonProperty("IsDescription")
    public boolean isDescription() {
        return description;
    }

    @JsonProperty("IsDescription")
    public void setDescription(boolean description) {
        this.description = description;
    }

    @JsonProperty("ChecklistItemLabel")
    public String getChecklistItemLabel() {
        return checklistItemLabel;
    }

    @JsonProperty("ChecklistItemLabel")
    public void setChecklistItemLabel(String checklistItemLabel) {
        this.checklistItemLabel = checklistItemLabel;
    }

    @JsonProperty("Value")
    public String getValue() {
        return value;
    }

    @JsonProperty("Value")
    public void setValue(String value) {
        this.value = value;
    }
}
