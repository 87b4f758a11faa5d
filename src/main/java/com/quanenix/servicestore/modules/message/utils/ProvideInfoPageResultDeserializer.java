/*
 * Maps a page result name from JSON to the string resource key that MessageUtils.evaluate returns,
 * through the Jackson override that passes the read string to the static overload.
 */
package com.quanenix.servicestore.modules.message.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class ProvideInfoPageResultDeserializer extends JsonDeserializer<Integer>{

    public static int deserialize(String text) {
        // Unknown names give 0, which matches none of the keys. In evaluate, a true condition then
        // returns 0, while a false one returns the show key because 0 is not the show key.
        int result = 0;
        switch (text) {
            case "ShowPage":
                result = R.string.key_provide_info_page_result_action_show;
                break;
            case "SkipPage":
                result = R.string.key_provide_info_page_result_skip_page;
                break;
            case "SkipAction":
                result = R.string.key_provide_info_page_result_skip_action;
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
