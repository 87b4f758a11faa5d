/*
 * Jackson deserializer for a device-type field that always yields the resource id
 * R.string.key_push_device_type.
 */
package com.quanenix.servicestore.core.push.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class NotificationsDeviceTypeDeserializer extends JsonDeserializer<Integer> {
    public static int deserialize(String value) {
        // The returned resource id does not depend on value.
        return R.string.key_push_device_type;
    }

    @Override
    public Integer deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        // The token is still read, so the parser moves past it and continues with the next field.
        String value = jsonParser.readValueAs(String.class);
        return deserialize(value);
    }
}
