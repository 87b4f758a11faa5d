/*
 * Jackson deserializer that reads a JSON value as text and turns an information-level name into
 * the matching Android string resource ID. The stored Integer is therefore a resource ID, not an
 * ordinal, and the static method does the mapping for callers that already hold the string.
 */
package com.quanenix.servicestore.modules.message.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class MessageDetailsInformationLevelDeserializer extends JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String informationLevel = p.readValueAs(String.class);
        return deserialize(informationLevel);
    }

    /**
     * Names match case-sensitively, so "FullDetail" gives the full-detail key while "fulldetail"
     * falls through and returns 0. A null argument throws NullPointerException, as any switch on a
     * null String does.
     */
    public static int deserialize(String messageDetailsInformationLevel) {
        int informationLevel = 0;
        switch (messageDetailsInformationLevel) {
            case "Default":
                informationLevel = R.string.key_message_information_level_default;
                break;
            case "FullDetail":
                informationLevel = R.string.key_message_information_level_full_detail;
                break;
            case "WorkflowStep":
                informationLevel = R.string.key_message_information_level_workflow_step;
                break;
            case "StatusOnly":
                informationLevel = R.string.key_message_information_level_status_only;
                break;
            case "Custom":
                informationLevel = R.string.key_message_information_level_custom;
                break;
        }
        return informationLevel;
    }
}
