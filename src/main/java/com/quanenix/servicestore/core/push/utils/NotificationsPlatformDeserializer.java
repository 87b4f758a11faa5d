/*
 * Jackson deserializer for a platform field that yields the platform number from
 * AndroidCompatUtils.getNotificationPlatform.
 */
package com.quanenix.servicestore.core.push.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.core.utils.AndroidCompatUtils;

import java.io.IOException;

public class NotificationsPlatformDeserializer extends JsonDeserializer<Integer> {
    public static int deserialize(String value) {
        // The result does not depend on value; it comes from AndroidCompatUtils at the time of the
        // call.
        return AndroidCompatUtils.getNotificationPlatform();
    }

    @Override
    public Integer deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        // The token is still read, so the parser moves past it and continues with the next field.
        String value = jsonParser.readValueAs(String.class);
        return deserialize(value);
    }
}
