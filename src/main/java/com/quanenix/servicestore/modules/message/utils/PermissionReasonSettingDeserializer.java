/*
 * Maps a permission reason setting name from JSON to a string resource key. Jackson calls the
 * overriding deserialize, which reads the current value as a string and hands it to the static
 * overload; code can also call that overload directly with text. "Disabled", "Mandatory" and
 * "Optional" map to their own keys, and any other name falls back to disabled.
 */
package com.quanenix.servicestore.modules.message.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class PermissionReasonSettingDeserializer extends JsonDeserializer<Integer>{

    public static int deserialize(String text) {
        switch (text) {
            case "Disabled":
                return R.string.key_message_permission_reason_setting_disabled;
            case "Mandatory":
                return R.string.key_message_permission_reason_setting_mandatory;
            case "Optional":
                return R.string.key_message_permission_reason_setting_optional;
            default:
                return R.string.key_message_permission_reason_setting_disabled;
        }
    }

    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String text = p.readValueAs(String.class);
        return deserialize(text);
    }
}
