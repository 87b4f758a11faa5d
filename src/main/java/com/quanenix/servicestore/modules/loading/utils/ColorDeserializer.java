/*
 * Converts a JSON color string, such as "#FF0000" or a color name, into an Android ARGB int, and
 * falls back to black when the text cannot be parsed.
 */
package com.quanenix.servicestore.modules.loading.utils;

import android.graphics.Color;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class ColorDeserializer extends JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String s = jp.readValueAs(String.class);

        // Kept whenever parseColor rejects the text, for example "#12" or an unknown name.
        int retValue = Color.BLACK;

        try {
            retValue = Color.parseColor(s);
        } catch (IllegalArgumentException e) {
            //nothing here, return default color
        }

        return retValue;
    }
}
