/*
 * Maps a JSON status-level string to an Android string-resource id for Integer fields. The static
 * method does the lookup, and the Jackson override reads the value as a String and delegates to
 * it.
 */
package com.quanenix.servicestore.modules.transaction.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class TransactionStatusLevelDeserializer extends JsonDeserializer<Integer> {
    public static int deserialize(String value) {
        // An unmatched string keeps the default id, so it cannot be told apart from "Default".
        int statusLevel = R.string.key_transaction_info_status_default;

        // Five codes are recognised, with case-sensitive matching. For example, "FullDetail" gives
        // key_transaction_info_status_full_detail, while "fulldetail" stays at the default id.
        switch (value) {
            case "Default" : {
                statusLevel = R.string.key_transaction_info_status_default;
                break;
            }
            case "StatusOnly" : {
                statusLevel = R.string.key_transaction_info_status_only;
                break;
            }
            case "WorkflowStep" : {
                statusLevel = R.string.key_transaction_info_status_workflow_step;
                break;
            }
            case "FullDetail" : {
                statusLevel = R.string.key_transaction_info_status_full_detail;
                break;
            }
            case "Custom" : {
                statusLevel = R.string.key_transaction_info_status_custom;
                break;
            }
        }

        return statusLevel;
    }

    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // Reads the token as a String and reuses the static lookup.
        String value = jp.readValueAs(String.class);
        return deserialize(value);
    }
}
