package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.message.utils.PermissionReasonSettingDeserializer;

/**
 * An approval request. The client writes Result ("Approved" or "Declined") and, when the reason
 * setting allows it, a Reason. reasonSettingRes is derived from ReasonSetting and is kept out of
 * JSON; without a ReasonSetting the reason is disabled.
 */
@JsonIgnoreProperties({"reasonSettingRes", "informationLevelRes"})
public class PermissionDetails extends ExtraMessageDetails {

    @JsonProperty("ReasonSetting")
    private String reasonSetting;
    private int reasonSettingRes = R.string.key_message_permission_reason_setting_disabled;

    @JsonProperty("Reason")
    private String reason;

    @JsonProperty("Result")
    private String result;

    @JsonProperty("ReasonSetting")
    public String getReasonSetting() {
        return reasonSetting;
    }

    @JsonProperty("ReasonSetting")
    public void setReasonSetting(String reasonSetting) {
        this.reasonSetting = reasonSetting;
        this.reasonSettingRes = PermissionReasonSettingDeserializer.deserialize(reasonSetting);
    }

    public int getReasonSettingRes() {
        return reasonSettingRes;
    }

    @JsonProperty("Reason")
    public String getReason() {
        return reason;
    }

    @JsonProperty("Reason")
    public void setReason(String reason) {
        this.reason = reason;
    }

    @JsonProperty("Result")
    public String getResult() {
        return result;
    }

    @JsonProperty("Result")
    public void setResult(String result) {
        this.result = result;
    }
}
