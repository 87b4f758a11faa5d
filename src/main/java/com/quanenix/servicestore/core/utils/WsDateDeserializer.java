/*
 * Jackson date deserializer that removes fractional seconds from the JSON text. It parses the rest
 * with the context's configured date parsing, then moves the result from local time to UTC with
 * DateTimeUtils.convertDateToUTC.
 */
package com.quanenix.servicestore.core.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.DateDeserializers;

import java.io.IOException;
import java.util.Date;

public class WsDateDeserializer extends DateDeserializers.DateDeserializer {

    @Override
    public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        Date date = null;
        String str = p.getText();
        if (str != null) {
            str = str.trim();
            // drop fractional seconds before parsing
            str = str.replaceAll("(\\.[0-9]*)", "");
            Date parsed = ctxt.parseDate(str);
            date = DateTimeUtils.convertDateToUTC(parsed);
        }
        return date;
    }
}
