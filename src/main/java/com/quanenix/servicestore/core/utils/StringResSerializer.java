package com.quanenix.servicestore.core.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.quanenix.servicestore.core.app.ApplicationContext;

import java.io.IOException;

/**
 * Writes the text of a string resource id, read from the application context.
 */
public class StringResSerializer extends JsonSerializer<Integer> {

    @Override
    public void serialize(Integer value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(ApplicationContext.get().getString(value));
    }
}
