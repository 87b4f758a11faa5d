/*
 * Jackson deserializer that reads a JSON value as text and maps a message state name to its
 * Android string resource ID. The static method holds the mapping so code with a plain string can
 * use the same rules without a parser.
 */
package com.quanenix.servicestore.modules.message.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class MessageStateDeserializer extends JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String state = p.readValueAs(String.class);
        return deserialize(state);
    }

    /**
     * Names match case-sensitively, so "Timedout" gives the timed-out key while "TimedOut" returns
     * 0, as does any unlisted name. A null argument throws NullPointerException from the switch on
     * a null String.
     */
    public static int deserialize(String messageState) {
        int state = 0;
        switch (messageState) {
            case "Unknown":
                state = R.string.key_message_state_unknown;
                break;
            case "Pending":
                state = R.string.key_message_state_pending;
                break;
            case "Failed":
                state = R.string.key_message_state_failed;
                break;
            case "Completed":
                state = R.string.key_message_state_completed;
                break;
            case "Aborted":
                state = R.string.key_message_state_aborted;
                break;
            case "CancelledByUser":
                state = R.string.key_message_state_cancelled_by_user;
                break;
            case "Timedout":
                state = R.string.key_message_state_timedout;
                break;
        }
        return state;
    }
}
