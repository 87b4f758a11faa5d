/*
 * Adds a custom status message and an information level to NotifyDetails. Beside the level string
 * it keeps an int that the setter derives from that string through
 * MessageDetailsInformationLevelDeserializer.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.message.utils.MessageDetailsInformationLevelDeserializer;

/**
 * Keeps informationLevelRes out of JSON in both directions; getInformationLevelRes would otherwise
 * be picked up as a bean property.
 */
@JsonIgnoreProperties("informationLevelRes")
public class ExtraMessageDetails extends NotifyDetails {

    @JsonProperty("CustomStatusMessage")
    private String customStatusMessage;

    @JsonProperty("InformationLevel")
    private String informationLevel;
    private int informationLevelRes;


    @JsonProperty("CustomStatusMessage")
    public String getCustomStatusMessage() {
        return customStatusMessage;
    }

    @JsonProperty("CustomStatusMessage")
    public void setCustomStatusMessage(String customStatusMessage) {
        this.customStatusMessage = customStatusMessage;
    }

    @JsonProperty("InformationLevel")
    public String getInformationLevel() {
        return informationLevel;
    }

    @JsonProperty("InformationLevel")
    public void setInformationLevel(String informationLevel) {
        this.informationLevel = informationLevel;
        // Recomputed on every set, so the int follows the string. If the payload has no
        // InformationLevel, the setter never runs and the int stays 0.
        informationLevelRes = MessageDetailsInformationLevelDeserializer.deserialize(informationLevel);
    }

    public int getInformationLevelRes() {
        return informationLevelRes;
    }
}
