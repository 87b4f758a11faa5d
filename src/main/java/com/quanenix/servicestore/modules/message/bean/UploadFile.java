/*
 * Holds the data for one file upload: the attribute and subscriber it belongs to, plus the
 * attribute value whose file reference and file name MessageBo.uploadFile puts into the upload
 * URL.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.quanenix.servicestore.modules.service.bean.AttributeValue;

public class UploadFile {
    private String attributeId;
    private String subscriberId;
    /**
     * MessageBo.uploadFile calls getAttributeValue().getFileValue() directly, so this value and
     * its file value must both be set before an upload.
     */
    private AttributeValue attributeValue;

    public String getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public AttributeValue getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(AttributeValue attributeValue) {
        this.attributeValue = attributeValue;
    }
}
