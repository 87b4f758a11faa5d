/*
 * Maps a condition type name from JSON to a string resource key, through the Jackson override that
 * passes the read string to the static overload. "Integer" selects the key that makes
 * MessageUtils.compareOperands parse both values as ints. "String" and any unknown name give the
 * string key, whose values are compared as text.
 */
package com.quanenix.servicestore.modules.message.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class ProvideInfoPageConditionTypeDeserializer extends JsonDeserializer<Integer>{

    public static int deserialize(String text) {

        int result = R.string.key_provide_info_page_condition_type_string;
        switch (text) {
            case "String":
                result = R.string.key_provide_info_page_condition_type_string;
                break;
            case "Integer":
                result = R.string.key_provide_info_page_condition_type_integer;
                break;
        }
        return result;
    }

    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String text = p.readValueAs(String.class);
        return deserialize(text);
    }
}
