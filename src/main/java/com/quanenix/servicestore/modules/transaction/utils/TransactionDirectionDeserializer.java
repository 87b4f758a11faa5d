/*
 * Maps a JSON direction string to an Android string-resource id for Integer fields. The static
 * method does the mapping, and the Jackson override reads the current value as a String and hands
 * it to that method.
 */
package com.quanenix.servicestore.modules.transaction.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class TransactionDirectionDeserializer extends JsonDeserializer<Integer> {
    public static int deserialize(String value) {
        // Starting from the undefined id means an unrecognised string, such as "provision" in
        // lower case, gives the same result as "Undefined".
        int type = R.string.key_transaction_direction_undefined;

        switch (value) {
            case "Undefined": {
                type = R.string.key_transaction_direction_undefined;
                break;
            }
            case "Provision": {
                type = R.string.key_transaction_direction_provision;
                break;
            }
            case "Deprovision": {
                type = R.string.key_transaction_direction_deprovision;
                break;
            }
        }

        return type;
    }

    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // Reads the token as a plain String, so the mapping follows exactly the text that was
        // sent.
        String value = jp.readValueAs(String.class);
        return deserialize(value);
    }
}
