/*
 * Maps an operator name from JSON to the string resource key that MessageUtils.compareOperands
 * switches on, through the Jackson override that passes the read string to the static overload.
 * Eight names map to their own operators. "Undefined" and any unknown name give the undefined key,
 * which compareOperands has no case for, so a condition using it is always false.
 */
package com.quanenix.servicestore.modules.message.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class ProvideInfoPageOperatorDeserializer extends JsonDeserializer<Integer>{

    public static int deserialize(String text) {

        // The undefined key is the starting value, so any name not listed below keeps it.
        int result = R.string.key_provide_info_page_operator_undefined;
        switch (text) {
            case "EqualTo":
                result = R.string.key_provide_info_page_operator_equal_to;
                break;
            case "NotEqualTo":
                result = R.string.key_provide_info_page_operator_not_eq;
                break;
            case "GreaterThan":
                result = R.string.key_provide_info_page_operator_greater;
                break;
            case "GreaterThanOrEqualTo":
                result = R.string.key_provide_info_page_operator_greater_or_eq;
                break;
            case "Like":
                result = R.string.key_provide_info_page_operator_like;
                break;
            case "LessThan":
                result = R.string.key_provide_info_page_operator_less;
                break;
            case "LessThanOrEqualTo":
                result = R.string.key_provide_info_page_operator_less_or_eq;
                break;
            case "NotLike":
                result = R.string.key_provide_info_page_operator_not_like;
                break;
            case "Undefined":
                result = R.string.key_provide_info_page_operator_undefined;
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
