/*
 * Turns the open-behavior text into a string resource id. The Jackson-facing override reads the
 * token as a String and then calls the static deserialize, which does the mapping.
 */
package com.quanenix.servicestore.modules.service.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

/**
 * Deserializer for service open behavior values
 */

public class ServiceOpenBehaviorDeserializer extends JsonDeserializer<Integer> {

    /**
     * Public method to get resource id from openBehavior value
     */
    public static int deserialize(String value) {
        // Only "OpenWebUrl" yields a resource id, str_service_open. Every other value returns 0,
        // and null throws NullPointerException in the switch.
        int iconRes = 0;
        switch (value) {
            case "OpenWebUrl":
                iconRes = R.string.str_service_open;
                break;
        }
        return iconRes;
    }

    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String value = jp.readValueAs(String.class);
        return deserialize(value);
    }
}
