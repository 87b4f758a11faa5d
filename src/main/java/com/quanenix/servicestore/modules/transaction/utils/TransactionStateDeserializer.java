/*
 * Converts a JSON transaction-state string into an Android string-resource id for Integer fields.
 * The static method holds the mapping, and the Jackson override reads the current value as a
 * String and passes it on.
 */
package com.quanenix.servicestore.modules.transaction.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class TransactionStateDeserializer extends JsonDeserializer<Integer> {
    public static int deserialize(String value) {
        // Starting from the undefined id means any unrecognised state gives the same id as an
        // explicit "Undefined".
        int stateId = R.string.key_transaction_state_undefined;

        // Eleven state codes are matched, with case-sensitive matching. For example, "OnHold"
        // gives key_transaction_state_on_hold, while "onhold" falls through and stays undefined.
        switch (value) {
            case "Undefined" : {
                stateId = R.string.key_transaction_state_undefined;
                break;
            }
            case "Pending" : {
                stateId =  R.string.key_transaction_state_pending;
                break;
            }
            case "Completed" : {
                stateId =  R.string.key_transaction_state_completed;
                break;
            }
            case "Failed" : {
                stateId =  R.string.key_transaction_state_failed;
                break;
            }
            case "Aborted" : {
                stateId =  R.string.key_transaction_state_aborted;
                break;
            }
            case "Expired" : {
                stateId =  R.string.key_transaction_state_expired;
                break;
            }
            case "Unlicensed" : {
                stateId =  R.string.key_transaction_state_unlicensed;
                break;
            }
            case "OnHold" : {
                stateId =  R.string.key_transaction_state_on_hold;
                break;
            }
            case "PendingContinuation" : {
                stateId =  R.string.key_transaction_state_pending_continuation;
                break;
            }
            case "Resuming" : {
                stateId =  R.string.key_transaction_state_resuming;
                break;
            }
            case "Deleting" : {
                stateId =  R.string.key_transaction_state_deleting;
                break;
            }
        }

        return stateId;
    }

    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // The static mapping is reused, so a state read from JSON and one mapped directly from a
        // string always get the same id.
        String value = jp.readValueAs(String.class);
        return deserialize(value);
    }
}
