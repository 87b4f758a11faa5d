/*
 * Carries the store branding fields as they arrive in JSON. Jackson annotations on the field and
 * on both accessors bind each Java property to a capitalised JSON key. Strings such as the store
 * name and logo id pass through unchanged. The three colour properties are read through
 * ColorDeserializer, which turns the JSON value into an int before the setter stores it.
 */
package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.quanenix.servicestore.modules.loading.utils.ColorDeserializer;

import java.io.Serializable;

public class BrandingDTO implements Serializable {

    @JsonProperty("StoreName")
    private String storeName;
    @JsonProperty("StoreLogoId")
    private String storeLogoId;
    @JsonProperty("StoreLogoHyperlink")
    private String storeLogoHyperlink;
    /**
     * The colour fields are primitives and default to 0 when the key is absent from the JSON, so
     * an unset colour cannot be told apart from a colour whose int value is 0.
     */
    @JsonProperty("PrimaryColor")
    private int primaryColor;
    @JsonProperty("SecondaryColor")
    private int secondaryColor;
    @JsonProperty("TextColor")
    private int textColor;
    @JsonProperty("StoreBackgroundId")
    private String storeBackgroundId;
    @JsonProperty("TemplateName")
    private String templateName;

    @JsonProperty("StoreName")
    public String getStoreName() {
        return storeName;
    }

    @JsonProperty("StoreName")
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @JsonProperty("StoreLogoId")
    public String getStoreLogoId() {
        return storeLogoId;
    }

    @JsonProperty("StoreLogoId")
    public void setStoreLogoId(String storeLogoId) {
        this.storeLogoId = storeLogoId;
    }

    @JsonProperty("StoreLogoHyperlink")
    public String getStoreLogoHyperlink() {
        return storeLogoHyperlink;
    }

    @JsonProperty("StoreLogoHyperlink")
    public void setStoreLogoHyperlink(String storeLogoHyperlink) {
        this.storeLogoHyperlink = storeLogoHyperlink;
    }

    @JsonProperty("PrimaryColor")
    public int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * The custom deserializer sits on the setter, so it applies only when reading JSON. The
     * matching getter has none, so writing the object back out emits the plain stored int.
     */
    @JsonProperty("PrimaryColor")
    @JsonDeserialize(using = ColorDeserializer.class)
    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    @JsonProperty("SecondaryColor")
    public int getSecondaryColor() {
        return secondaryColor;
    }

    @JsonProperty("SecondaryColor")
    @JsonDeserialize(using = ColorDeserializer.class)
    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    @JsonProperty("TextColor")
    public int getTextColor() {
        return textColor;
    }

    @JsonProperty("TextColor")
    @JsonDeserialize(using = ColorDeserializer.class)
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @JsonProperty("StoreBackgroundId")
    public String getStoreBackgroundId() {
        return storeBackgroundId;
    }

    @JsonProperty("StoreBackgroundId")
    public void setStoreBackgroundId(String storeBackgroundId) {
        this.storeBackgroundId = storeBackgroundId;
    }

    @JsonProperty("TemplateName")
    public String getTemplateName() {
        return templateName;
    }

    @JsonProperty("TemplateName")
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
