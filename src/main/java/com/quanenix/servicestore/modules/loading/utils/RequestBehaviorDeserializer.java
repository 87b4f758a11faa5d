/*
 * Maps a request behavior name (install, add to cart or request) to a string resource id. Jackson
 * input is read as a String and passed to the static overload.
 */
package com.quanenix.servicestore.modules.loading.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class RequestBehaviorDeserializer extends JsonDeserializer<Integer> {
    public static int deserialize(String s) {
        // 0 is the result for null and for every unknown name, so "Buy" yields 0.
        int stringResourceId = 0;

        // This guard keeps null away from the switch, which would throw on a null String. Null
        // therefore ends the same way as an unknown name.
        if (s != null) {
            switch (s) {
                case "Install":
                    stringResourceId = R.string.key_service_request_behavior_install;
                    break;
                case "AddToCart":
                    stringResourceId = R.string.key_service_request_behavior_add_to_cart;
                    break;
                case "Request":
                    stringResourceId = R.string.key_service_request_behavior_request;
                    break;
            }
        }

        return stringResourceId;
    }

    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String s = jp.readValueAs(String.class);

        return deserialize(s);
    }
}
