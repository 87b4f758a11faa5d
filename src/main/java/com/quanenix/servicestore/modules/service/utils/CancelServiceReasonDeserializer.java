/*
 * Converts the cancel-check reason text from the server into a string resource id. Jackson invokes
 * the instance deserialize, which reads the token as a String and hands it to the static
 * deserialize. The static method can also be called directly with a plain string.
 */
package com.quanenix.servicestore.modules.service.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

/**
 * Deserializer for cancel service reason values
 */

public class CancelServiceReasonDeserializer extends JsonDeserializer<Integer> {

    /**
     * Public method to get resource id from cancelServiceReason value
     */
    public static int deserialize(String value) {
        // Unlisted reasons fall through and return 0. This includes "NotQualified", which only the
        // service-check mapping lists.
        int iconRes = 0;
        // Comparison is exact and case-sensitive, and a null value throws NullPointerException
        // from this String switch.
        switch (value) {
            // The id for "Ok" is the same constant that ServiceHelper.cancelServiceInstances
            // compares against before it sends the cancel request. Changing it here changes which
            // result lets cancellation proceed.
            case "Ok":
                iconRes = R.string.key_service_cancel_check_ok;
                break;

            case "Failed":
                iconRes = R.string.key_service_cancel_check_failed;
                break;

            case "ServiceNotExist":
                iconRes = R.string.key_service_cancel_check_service_not_exist;
                break;

            case "IncompatibleServiceVersion":
                iconRes = R.string.key_service_cancel_check_incompatible_service_version;
                break;

            case "TransactionsDisabled":
                iconRes = R.string.key_service_cancel_check_transactions_disabled;
                break;

            case "TriggersDisabled":
                iconRes = R.string.key_service_cancel_check_triggers_disabled;
                break;

            case "PersonNotExist":
                iconRes = R.string.key_service_cancel_check_person_not_exist;
                break;

            case "RequesterNotExist":
                iconRes = R.string.key_service_cancel_check_requester_not_exist;
                break;

            case "NotAllowed":
                iconRes = R.string.key_service_cancel_check_not_allowed;
                break;

            case "NotDelivered":
                iconRes = R.string.key_service_cancel_check_not_delivered;
                break;

            case "Pending":
                iconRes = R.string.key_service_cancel_check_pending;
                break;

            case "SubscriberNotAllowedToCancelService":
                iconRes = R.string.key_service_cancel_check_subscriber_not_allowed_to_cancel_service;
                break;

            case "ServiceOnlyRequestableForRequester":
                iconRes = R.string.key_service_cancel_check_service_only_requestable_for_requester;
                break;
        }
        return iconRes;
    }

    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String value = p.readValueAs(String.class);
        return deserialize(value);
    }
}
