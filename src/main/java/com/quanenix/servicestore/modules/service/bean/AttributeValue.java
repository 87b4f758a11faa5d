/*
 * Holds one service attribute as Jackson reads it from and writes it to JSON. It carries its ids,
 * name, description, required flag, a type string, and one slot for each kind of value object:
 * text, password, table, list, organization, date-time, date, checklist and file. Two fields exist
 * only on the client: typeRes, an int derived from the type string whenever setType runs, and
 * propagated, a flag the app sets itself. Both are listed in JsonIgnoreProperties, so they are
 * never written to JSON and matching incoming keys are skipped.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.service.utils.AttributeTypeDeserializer;

import java.io.Serializable;

/**
 * Ignoring typeRes keeps the public getTypeRes out of serialization, and ignoring propagated does
 * the same for isPropagated and setPropagated.
 */
@JsonIgnoreProperties({"typeRes", "propagated"})
public class AttributeValue implements Serializable
{

    @JsonProperty("Id")
    private String id;
    @JsonProperty("AttributeDefinitionId")
    private String attributeDefinitionId;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Description")
    private String description;
    // Primitive, so a missing IsRequired key leaves the attribute optional (false).
    @JsonProperty("IsRequired")
    private boolean required;
    @JsonProperty("Type")
    private String type;
    // Derived, not a JSON property; it stays 0 until setType is called and is recomputed only
    // there.
    private int typeRes;
    // Each value slot is a separate object; only the keys present in the JSON are filled, and the
    // rest stay null.
    @JsonProperty("TextValue")
    private TextAttributeValue textValue;
    @JsonProperty("PasswordValue")
    private PasswordAttributeValue passwordValue;
    @JsonProperty("TableValue")
    private TableAttributeValue tableValue;
    @JsonProperty("ListValue")
    private ListAttributeValue listValue;
    @JsonProperty("OrganizationValue")
    private OrganizationAttributeValue organizationValue;
    @JsonProperty("DateTimeValue")
    private DateTimeValue dateTimeValue;
    @JsonProperty("DateValue")
    private DateValue dateValue;
    // The JSON key is "ChecklistValue" while the Java name spells it "CheckList"; the annotation,
    // not the name, decides the mapping.
    @JsonProperty("ChecklistValue")
    private ChecklistAttributeValue checkListValue;
    @JsonProperty("FileValue")
    private FileAttributeValue fileValue;
    // Since the key is ignored, every instance Jackson builds starts with this false, whatever the
    // JSON holds.
    private boolean propagated = false;

    @JsonProperty("Id")
    public String getId()
    {
        return id;
    }

    @JsonProperty("Id")
    public void setId(String Id)
    {
        this.id = Id;
    }

    @JsonProperty("AttributeDefinitionId")
    public String getAttributeDefinitionId()
    {
        return attributeDefinitionId;
    }

    @JsonProperty("AttributeDefinitionId")
    public void setAttributeDefinitionId(String AttributeDefinitionId)
    {
        this.attributeDefinitionId = AttributeDefinitionId;
    }

    @JsonProperty("Name")
    public String getName()
    {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String Name)
    {
        this.name = Name;
    }

    @JsonProperty("Description")
    public String getDescription()
    {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String Description)
    {
        this.description = Description;
    }

    @JsonProperty("IsRequired")
    public boolean isRequired()
    {
        return required;
    }

    @JsonProperty("IsRequired")
    public void setRequired(boolean IsRequired)
    {
        this.required = IsRequired;
    }

    @JsonProperty("Type")
    public String getType()
    {
        return type;
    }

    // Keeps type and typeRes in step. Every call, including the one Jackson makes while reading
    // "Type", re-runs AttributeTypeDeserializer on the new string, so code reading getTypeRes sees
    // the current type.
    @JsonProperty("Type")
    public void setType(String type)
    {
        this.type = type;
        typeRes = AttributeTypeDeserializer.deserialize(type);
    }

    @JsonProperty("TextValue")
    public TextAttributeValue getTextValue()
    {
        return textValue;
    }

    @JsonProperty("TextValue")
    public void setTextValue(TextAttributeValue TextValue)
    {
        this.textValue = TextValue;
    }

    @JsonProperty("PasswordValue")
    public PasswordAttributeValue getPasswordValue()
    {
        return passwordValue;
    }

    @JsonProperty("PasswordValue")
    public void setPasswordValue(PasswordAttributeValue PasswordValue)
    {
        this.passwordValue = PasswordValue;
    }

    @JsonProperty("TableValue")
    public TableAttributeValue getTableValue()
    {
        return tableValue;
    }

    @JsonProperty("TableValue")
    public void setTableValue(TableAttributeValue TableValue)
    {
        this.tableValue = TableValue;
    }

    @JsonProperty("ListValue")
    public ListAttributeValue getListValue()
    {
        return listValue;
    }

    @JsonProperty("ListValue")
    public void setListValue(ListAttributeValue ListValue)
    {
        this.listValue = ListValue;
    }

    @JsonProperty("OrganizationValue")
    public OrganizationAttributeValue getOrganizationValue()
    {
        return organizationValue;
    }

    @JsonProperty("OrganizationValue")
    public void setOrganizationValue(OrganizationAttributeValue OrganizationValue)
    {
        this.organizationValue = OrganizationValue;
    }

    @JsonProperty("DateTimeValue")
    public DateTimeValue getDateTimeValue()
    {
        return dateTimeValue;
    }

    @JsonProperty("DateTimeValue")
    public void setDateTimeValue(DateTimeValue DateTimeValue)
    {
        this.dateTimeValue = DateTimeValue;
    }

    // No setter exists, so this value changes only through setType.
    public int getTypeRes()
    {
        return typeRes;
    }

    @JsonProperty("ChecklistValue")
    public ChecklistAttributeValue getCheckListValue()
    {
        return checkListValue;
    }

    @JsonProperty("ChecklistValue")
    public void setCheckListValue(ChecklistAttributeValue checkListValue)
    {
        this.checkListValue = checkListValue;
    }

    @JsonProperty("FileValue")
    public FileAttributeValue getFileValue()
    {
        return fileValue;
    }

    @JsonProperty("FileValue")
    public void setFileValue(FileAttributeValue fileValue)
    {
        this.fileValue = fileValue;
    }

    @JsonProperty("DateValue")
    public DateValue getDateValue()
    {
        return dateValue;
    }

    @JsonProperty("DateValue")
    public void setDateValue(DateValue dateValue)
    {
        this.dateValue = dateValue;
    }

    public boolean isPropagated()
    {
        return propagated;
    }

    public void setPropagated(boolean propagated)
    {
        this.propagated = propagated;
    }
}
