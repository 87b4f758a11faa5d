/*
 * Server answer to whether a person may request a service, mapped from JSON by Jackson. It carries
 * a yes/no flag, a reason string, an optional information message, a need-more-info flag, and the
 * service and person names and ids. Setting the reason also computes checkServiceReasonRes through
 * CheckServiceReasonDeserializer, and JsonIgnoreProperties keeps that int out of JSON. It
 * implements RequestDescriptor through getServiceName and getPersonName, so it can go wherever
 * that interface is expected.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.core.utils.RequestDescriptor;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.service.utils.CheckServiceReasonDeserializer;

import java.io.Serializable;

@JsonIgnoreProperties({"checkServiceReasonRes"})
public class CheckServiceResult implements Serializable, RequestDescriptor
{
    // Stored as a primitive, so a missing CanRequest key reads as false and getCanRequest never
    // returns null despite its Boolean type.
    @JsonProperty("CanRequest")
    private boolean CanRequest;
    @JsonProperty("CheckServiceReason")
    private String checkServiceReason;
    private int checkServiceReasonRes;
    // The JSON key "Information" maps to this field through getInformation and setInformation; the
    // field name itself differs from the key.
    @JsonProperty("Information")
    private Message messageDetails;
    // Boxed, unlike CanRequest, so it stays null when the key is absent or null; callers must
    // handle true, false and null.
    @JsonProperty("NeedsProvideInfo")
    private Boolean NeedsProvideInfo;
    @JsonProperty("ServiceName")
    private String ServiceName;
    @JsonProperty("PersonName")
    private String PersonName;
    @JsonProperty("PersonId")
    private String personId;
    @JsonProperty("ServiceId")
    private String serviceId;

    @JsonProperty("CanRequest")
    public Boolean getCanRequest()
    {
        return CanRequest;
    }

    @JsonProperty("CanRequest")
    public void setCanRequest(Boolean CanRequest)
    {
        this.CanRequest = CanRequest;
    }

    @JsonProperty("CheckServiceReason")
    public String getCheckServiceReason()
    {
        return checkServiceReason;
    }

    @JsonProperty("CheckServiceReason")
    public void setCheckServiceReason(String checkServiceReason)
    {
        this.checkServiceReason = checkServiceReason;
        // Every call, including Jackson's, refreshes the derived int, so it always matches the
        // current reason string.
        checkServiceReasonRes = CheckServiceReasonDeserializer.deserialize(checkServiceReason);
    }

    @Override
    @JsonProperty("ServiceName")
    public String getServiceName()
    {
        return ServiceName;
    }

    @JsonProperty("ServiceName")
    public void setServiceName(String ServiceName)
    {
        this.ServiceName = ServiceName;
    }

    @Override
    @JsonProperty("PersonName")
    public String getPersonName()
    {
        return PersonName;
    }

    @JsonProperty("PersonName")
    public void setPersonName(String PersonName)
    {
        this.PersonName = PersonName;
    }

    @JsonProperty("NeedsProvideInfo")
    public Boolean getNeedsProvideInfo()
    {
        return NeedsProvideInfo;
    }

    @JsonProperty("NeedsProvideInfo")
    public void setNeedsProvideInfo(Boolean NeedsProvideInfo)
    {
        this.NeedsProvideInfo = NeedsProvideInfo;
    }

    @JsonProperty("Information")
    public Message getInformation()
    {
        return messageDetails;
    }

    @JsonProperty("Information")
    public void setInformation(Message Information)
    {
        this.messageDetails = Information;
    }

    // No setter exists; this changes only through setCheckServiceReason and is 0 until that runs.
    public int getCheckServiceReasonRes()
    {
        return checkServiceReasonRes;
    }

    @JsonProperty("PersonId")
    public String getPersonId()
    {
        return personId;
    }

    @JsonProperty("PersonId")
    public void setPersonId(String personId)
    {
        this.personId = personId;
    }

    @JsonProperty("ServiceId")
    public String getServiceId()
    {
        return serviceId;
    }

    @JsonProperty("ServiceId")
    public void setServiceId(String serviceId)
    {
        this.serviceId = serviceId;
    }
}
