/*
 * Jackson deserializer that reads a JSON value as text and maps a message type name to its Android
 * string resource ID. The static method holds the mapping for callers without a parser.
 */
package com.quanenix.servicestore.modules.message.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class MessageTypeDeserializer extends JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String type = p.readValueAs(String.class);
        return deserialize(type);
    }

    /**
     * "VerifyToken" maps to the pin key, which TabletMessagesScreen.showDetails opens with
     * MessagePinScreen. An unknown name gives 0, which opens no details screen, and a null name
     * throws NullPointerException.
     */
    public static int deserialize(String messageType) {
        int type = 0;
        switch (messageType) {
            case "Notify":
                type = R.string.key_message_type_notify;
                break;
            case "Input":
                type = R.string.key_message_type_input;
                break;
            case "VerifyToken":
                type = R.string.key_message_type_pin;
                break;
            case "Tasks":
                type = R.string.key_message_type_tasks;
                break;
            case "Permission":
                type = R.string.key_message_type_permission;
                break;
        }
        return type;
    }
}
