/*
 * Holds the answer to a cancel check for a requested service, mapped from JSON by Jackson through
 * the PascalCase names on its fields and accessors, and exposes the service and person names
 * through RequestDescriptor. Setting the CancelServiceReason string also recomputes a derived
 * integer code, so the two stay in step whenever the string goes through its setter.
 */
package com.quanenix.servicestore.modules.service.bean.v2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.core.utils.RequestDescriptor;
import com.quanenix.servicestore.modules.service.utils.CancelServiceReasonDeserializer;

import java.io.Serializable;
import java.util.List;

/**
 * Keeps the derived cancelServiceReasonRes out of both JSON output and input, so its only source
 * is setCancelServiceReason.
 */
@JsonIgnoreProperties(value = { "cancelServiceReasonRes" })
public class CancelServiceResult implements Serializable,RequestDescriptor {

    @JsonProperty("CanCancel")
    private boolean canCancel;

    @JsonProperty("ServiceName")
    private String serviceName;

    @JsonProperty("ServiceId")
    private  String serviceId;

    @JsonProperty("CancelServiceReason")
    private String cancelServiceReason;

    @JsonProperty("PersonId")
    private String personName;

    @JsonProperty("PersonName")
    private String personId;

    @JsonProperty("InstanceIds")
    private List<String> instanceIds;

    // Integer form of cancelServiceReason as returned by CancelServiceReasonDeserializer; it stays
    // 0 until setCancelServiceReason runs.
    private int cancelServiceReasonRes;

    @JsonProperty("CancelServiceReason")
    public String getCancelServiceReason() {
        return cancelServiceReason;
    }

    @JsonProperty("CancelServiceReason")
    public void setCancelServiceReason(String cancelServiceReason) {
        this.cancelServiceReason = cancelServiceReason;
        // Recomputing here rather than in the getter means the code is worked out once per reason
        // string, and the annotated setter is the route Jackson takes when it reads
        // CancelServiceReason.
        this.cancelServiceReasonRes=CancelServiceReasonDeserializer.deserialize(cancelServiceReason);
    }

    public int getCancelServiceReasonRes() {
        return cancelServiceReasonRes;
    }

    @JsonProperty("CanCancel")
    public boolean isCanCancel() {
        return canCancel;
    }

    @JsonProperty("CanCancel")
    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    @JsonProperty("ServiceId")
    public String getServiceId() {
        return serviceId;
    }

    @JsonProperty("ServiceId")
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    // Implements RequestDescriptor, as does getPersonName below.
    @Override
    @JsonProperty("ServiceName")
    public String getServiceName() {return serviceName;
    }

    @JsonProperty("ServiceName")
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    @JsonProperty("PersonName")
    public String getPersonName() {
        return personName;
    }

    @JsonProperty("PersonName")
    public void setPersonName(String personName) {this.personName = personName;
    }

    @JsonProperty("PersonId")
    public String getPersonId() {
        return personId;
    }

    @JsonProperty("PersonId")
    public void setPersonId(String personId) {
        this.personId = personId;
    }

    @JsonProperty("InstanceIds")
    public List<String> getInstanceIds() {
        return instanceIds;
    }

    @JsonProperty("InstanceIds")
    public void setInstanceIds(List<String> instanceIds) {
        this.instanceIds = instanceIds;
    }


}
