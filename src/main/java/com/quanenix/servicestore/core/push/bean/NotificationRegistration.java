/*
 * Carries one device's push registration as a Jackson bean, keyed by the PascalCase property names
 * in the annotations. Platform and DeviceType are held as Android string resource IDs, and custom
 * classes handle their JSON output and input rather than the raw int; the other properties map
 * directly. A new instance starts with the platform from AndroidCompatUtils and a fixed
 * device-type resource, so only the token, handle and language need setting.
 */
package com.quanenix.servicestore.core.push.bean;

import android.support.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.push.utils.NotificationsDeviceTypeDeserializer;
import com.quanenix.servicestore.core.push.utils.NotificationsPlatformDeserializer;
import com.quanenix.servicestore.core.utils.AndroidCompatUtils;
import com.quanenix.servicestore.core.utils.StringResSerializer;

public class NotificationRegistration {

    @JsonProperty("DeviceToken")
    private String deviceToken;
    @JsonProperty("PNSHandle")
    private String PNSHandle;
    @JsonProperty("Platform")
    @StringRes
    private int platform = AndroidCompatUtils.getNotificationPlatform();
    @JsonProperty("DeviceType")
    @StringRes
    private int deviceType = R.string.key_push_device_type;
    /**
     * Stays 0 until set; AbsNotificationBo.updateNotification writes it before sending the
     * registration.
     */
    @JsonProperty("AppLanguage")
    private int appLanguage;

    @JsonProperty("DeviceToken")
    public String getDeviceToken() {
        return deviceToken;
    }

    @JsonProperty("DeviceToken")
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @JsonProperty("PNSHandle")
    public String getPNSHandle() {
        return PNSHandle;
    }

    @JsonProperty("PNSHandle")
    public void setPNSHandle(String PNSHandle) {
        this.PNSHandle = PNSHandle;
    }

    /**
     * The custom handlers sit on the accessors, so Jackson uses the serializer when writing and
     * the deserializer when reading the same property.
     */
    @JsonSerialize(using = StringResSerializer.class)
    @JsonProperty("Platform")
    public int getPlatform() {
        return platform;
    }

    @JsonDeserialize(using = NotificationsPlatformDeserializer.class)
    @JsonProperty("Platform")
    public void setPlatform(int platform) {
        this.platform = platform;
    }

    @JsonSerialize(using = StringResSerializer.class)
    @JsonProperty("DeviceType")
    public int getDeviceType() {
        return deviceType;
    }

    @JsonDeserialize(using = NotificationsDeviceTypeDeserializer.class)
    @JsonProperty("DeviceType")
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @JsonProperty("AppLanguage")
    public int getAppLanguage() {
        return appLanguage;
    }

    @JsonProperty("AppLanguage")
    public void setAppLanguage(int appLanguage) {
        this.appLanguage = appLanguage;
    }

}
