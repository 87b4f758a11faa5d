package com.quanenix.servicestore.core.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.Date;

/**
 * Writes dates with DateTimeUtils.formatWSDate, the form WsDateDeserializer reads back. Callers
 * pass dates already moved to UTC wall time.
 */
public class WsDateSerializer extends StdSerializer<Date> {

    public WsDateSerializer() {
        super(Date.class);
    }

    @Override
    public void serialize(Date value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        gen.writeString(DateTimeUtils.formatWSDate(value));
    }
}
