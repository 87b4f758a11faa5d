/*
 * Turns the request-behavior text into a string resource id. The Jackson override reads the token
 * as a String, and the static deserialize does the mapping.
 */
package com.quanenix.servicestore.modules.service.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

/**
 * Deserializer for service request behavior values
 */

public class ServiceRequestBehaviorDeserializer extends JsonDeserializer<Integer> {

    /**
     * Public method to get resource id from requestBehavior value
     */
    public static int deserialize(String value) {
        int iconRes = 0;
        // The null guard returns 0 for a missing value instead of failing in the switch.
        if (value != null) {
            switch (value) {
                // "Request" and "AddToCart" share one resource id, so callers cannot tell them
                // apart from the result. "Install" has its own id, and anything else gives 0.
                case "Request":
                case "AddToCart":
                    iconRes = R.string.key_service_request_behavior_request;
                    break;

                case "Install":
                    iconRes = R.string.key_service_request_behavior_install;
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
