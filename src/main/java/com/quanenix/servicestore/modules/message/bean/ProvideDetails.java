/*
 * Extends ExtraMessageDetails with the data of a provide-information message. It holds the service
 * and person involved, a deprovision flag, a list of fields and a list of pages. Pages go to JSON
 * through ProvideDetailsPagesSerializer, but are read back by Jackson's default list handling.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.quanenix.servicestore.modules.message.utils.ProvideDetailsPagesSerializer;
import com.quanenix.servicestore.modules.service.bean.ProvideInformationField;

import java.util.List;

/**
 * Keeps the skipAllPages property, exposed by isSkipAllPages and setSkipAllPages, out of JSON in
 * both directions.
 */
@JsonIgnoreProperties("skipAllPages")
public class ProvideDetails extends ExtraMessageDetails {

    @JsonProperty("Fields")
    private List<ProvideInformationField> fields;

    @JsonProperty("ServiceId")
    private String serviceId;

    @JsonProperty("PersonId")
    private String personId;

    @JsonProperty("PersonName")
    private String personName;

    /**
     * Primitive, so an absent IsDeprovision reads as false.
     */
    @JsonProperty("IsDeprovision")
    private boolean deprovision;

    /**
     * Jackson merges this field annotation with the getter and setter of the same property. It
     * therefore governs output only, and input uses the default deserializer for
     * List<ProvideInformationPage>.
     */
    @JsonProperty("Pages")
    @JsonSerialize(using = ProvideDetailsPagesSerializer.class)
    private List<ProvideInformationPage> pages;

    /**
     * Only setSkipAllPages changes it, so a ProvideDetails freshly read from JSON always starts
     * with false.
     */
    private boolean skipAllPages;

    @JsonProperty("Fields")
    public List<ProvideInformationField> getFields() {
        return fields;
    }

    @JsonProperty("Fields")
    public void setFields(List<ProvideInformationField> fields) {
        this.fields = fields;
    }

    @JsonProperty("ServiceId")
    public String getServiceId() {
        return serviceId;
    }

    @JsonProperty("ServiceId")
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @JsonProperty("PersonId")
    public String getPersonId() {
        return personId;
    }

    @JsonProperty("PersonId")
    public void setPersonId(String personId) {
        this.personId = personId;
    }

    @JsonProperty("PersonName")
    public String getPersonName() {
        return personName;
    }

    @JsonProperty("PersonName")
    public void setPersonName(String personName) {
        this.personName = personName;
    }

    @JsonProperty("IsDeprovision")
    public boolean isDeprovision() {
        return deprovision;
    }

    @JsonProperty("IsDeprovision")
    public void setDeprovision(boolean deprovision) {
        this.deprovision = deprovision;
    }

    @JsonProperty("Pages")
    public List<ProvideInformationPage> getPages() {
        return pages;
    }

    @JsonProperty("Pages")
    public void setPages(List<ProvideInformationPage> pages) {
        this.pages = pages;
    }

    public boolean isSkipAllPages() {
        return skipAllPages;
    }

    public void setSkipAllPages(boolean skipAllPages) {
        this.skipAllPages = skipAllPages;
    }
}
