/*
 * Jackson serializer for the Integer attribute-type resource id. Its serialize method has an empty
 * body, so it writes no token for the value it receives.
 */
package com.quanenix.servicestore.modules.service.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * Serializer for attribute type values; writes nothing
 */

public class AttributeTypeSerializer extends JsonSerializer<Integer> {

    @Override
    public void serialize(Integer iconRes, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException {
    }
}
