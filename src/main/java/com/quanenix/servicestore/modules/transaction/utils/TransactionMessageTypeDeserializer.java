/*
 * Turns a JSON message-type string into an Android string-resource id for Integer fields. The
 * static method maps the text, and the Jackson override reads the current value as a String and
 * delegates to it.
 */
package com.quanenix.servicestore.modules.transaction.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class TransactionMessageTypeDeserializer extends JsonDeserializer<Integer> {
    public static int deserialize(String value) {
        // An unknown type leaves 0. Android never uses 0 as a valid resource id, so callers can
        // tell an unrecognised type apart from a real one.
        int messageTypeId = 0;

        // Ten codes are recognised, with case-sensitive matching. For example, "Notify" gives
        // key_transaction_message_type_notify, while "notify" matches no case and returns 0.
        switch (value) {
            case "Input" : {
                messageTypeId = R.string.key_transaction_message_type_input;
                break;
            }
            case "Notify" : {
                messageTypeId = R.string.key_transaction_message_type_notify;
                break;
            }
            case "ConfirmTransaction" : {
                messageTypeId = R.string.key_transaction_message_type_confirm;
                break;
            }
            case "Permission" : {
                messageTypeId = R.string.key_transaction_message_type_permission;
                break;
            }
            case "Tasks" : {
                messageTypeId = R.string.key_transaction_message_type_tasks;
                break;
            }
            case "RESWisdomRunBook" : {
                messageTypeId = R.string.key_transaction_message_type_runbook;
                break;
            }
            case "Postpone" : {
                messageTypeId = R.string.key_transaction_message_type_postpone;
                break;
            }
            case "InvokeServiceDeliverWorkflow" : {
                messageTypeId = R.string.key_transaction_message_type_invoke_service_deliver;
                break;
            }
            case "InvokeServiceReturnWorkflow" : {
                messageTypeId = R.string.key_transaction_message_type_invoke_service_return;
                break;
            }
            case "VerifyToken" : {
                messageTypeId = R.string.key_transaction_message_type_verify_token;
                break;
            }
        }

        return messageTypeId;
    }

    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // Reads the token as a String and reuses the static mapping, so both paths give the same
        // id for the same text.
        String value = jp.readValueAs(String.class);
        return deserialize(value);
    }
}
