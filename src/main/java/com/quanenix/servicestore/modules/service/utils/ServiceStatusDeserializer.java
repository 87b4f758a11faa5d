/*
 * Reduces the server's service status text to one of five string resource ids: unknown, available,
 * pending, cancelling or delivered. The Jackson override reads the token as a String and calls the
 * static deserialize. The pending and cancelling ids are the two that ServiceUtils.isPending
 * checks for.
 */
package com.quanenix.servicestore.modules.service.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

/**
 * Deserializer for service status
 */

public class ServiceStatusDeserializer extends JsonDeserializer<Integer> {

    /**
     * Public method to get resource id from service status value
     */
    public static int deserialize(String value) {
        // Starts at the unknown id, so null and unlisted values such as "Cancelled" give unknown
        // rather than 0, unlike the other mappings here.
        int iconRes = R.string.key_service_state_unknown;
        if (value != null) {
            switch (value) {
                case "Available":
                    iconRes = R.string.key_service_state_available;
                    break;

                // Four in-progress states collapse to one id. For example, "Enqueued" and
                // "Requesting" both give key_service_state_pending.
                case "PendingRequest":
                case "Requesting":
                case "Enqueued":
                case "Pending":
                    iconRes = R.string.key_service_state_pending;
                    break;

                case "PendingCancel":
                case "Cancelling":
                    iconRes = R.string.key_service_state_cancelling;
                    break;

                case "Delivered":
                    iconRes = R.string.key_service_state_delivered;
                    break;
            }
        }
        return iconRes;
    }

    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String value = jp.readValueAs(String.class);
        return deserialize(value);
    }
}
