/*
 * Maps attribute type names from JSON to Android string resource ids, so a bean can hold an
 * Integer instead of the raw text. Jackson calls the overriding deserialize, which reads the
 * current token as a String and passes it to the static deserialize. Other code can also call the
 * static method directly with a plain string.
 */
package com.quanenix.servicestore.modules.service.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

/**
 * Deserializer for attribute type values
 */

public class AttributeTypeDeserializer extends JsonDeserializer<Integer> {
    /**
     * Public method to get resource id from attribute type value
     */
    public static int deserialize(String value) {
        // Stays 0 when the value matches none of the cases. Matching is exact and case-sensitive,
        // so "date" returns 0 rather than the Date id.
        int iconRes = 0;
        // There is no null guard, so a null value makes this String switch throw
        // NullPointerException.
        switch (value) {
            case "DateTime":
                iconRes = R.string.key_provide_info_type_date_time;
                break;

            case "Date":
                iconRes = R.string.key_provide_info_type_date;
                break;

            case "Checklist":
                iconRes = R.string.key_provide_info_type_checklist;
                break;

            case "Table":
                iconRes = R.string.key_provide_info_type_table;
                break;

            case "List":
                iconRes = R.string.key_provide_info_type_list;
                break;

            case "Text":
                iconRes = R.string.key_provide_info_type_text;
                break;

            case "Password":
                iconRes = R.string.key_provide_info_type_password;
                break;

            case "Organization":
                iconRes = R.string.key_provide_info_type_organization;
                break;

            case "File":
                iconRes = R.string.key_provide_info_type_file;
                break;
        }
        return iconRes;
    }

    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String value = p.readValueAs(String.class);
        return deserialize(value);
    }
}
