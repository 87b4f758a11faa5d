/*
 * Converts the service-check reason text into a string resource id with the key_service_check_
 * prefix. It mirrors the cancel-reason mapping but has its own ids. Jackson calls the instance
 * deserialize, which reads the current token as a String and passes it to the static deserialize.
 * Callers holding a plain string can use the static method directly.
 */
package com.quanenix.servicestore.modules.service.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

/**
 * Deserializer for check service reason values
 */

public class CheckServiceReasonDeserializer extends JsonDeserializer<Integer> {

    /**
     * Public method to get resource id from checkServiceReason value
     */
    public static int deserialize(String value) {
        // Holds 0 for any unmatched value, for example "NotDelivered", which only the
        // cancel-reason mapping lists.
        int iconRes = 0;
        // Matching is exact and case-sensitive. A null value makes the String switch throw
        // NullPointerException.
        switch (value) {
            case "Ok":
                iconRes = R.string.key_service_check_ok;
                break;

            case "Failed":
                iconRes = R.string.key_service_check_failed;
                break;

            case "ServiceNotExist":
                iconRes = R.string.key_service_check_service_not_exist;
                break;

            case "NotQualified":
                iconRes = R.string.key_service_check_not_qualified;
                break;

            case "IncompatibleServiceVersion":
                iconRes = R.string.key_service_check_incompatible_service_version;
                break;

            case "TransactionsDisabled":
                iconRes = R.string.key_service_check_transactions_disabled;
                break;

            case "TriggersDisabled":
                iconRes = R.string.key_service_check_triggers_disabled;
                break;

            case "PersonNotExist":
                iconRes = R.string.key_service_check_person_not_exist;
                break;

            // "PersonNotLicensed", "NotQualified" and "AlreadyDelivered" appear only in this
            // mapping. Shared names such as "Ok" resolve here to key_service_check_ constants, not
            // to the cancel mapping's constants.
            case "PersonNotLicensed":
                iconRes = R.string.key_service_check_person_not_licensed;
                break;

            case "RequesterNotExist":
                iconRes = R.string.key_service_check_requester_not_exist;
                break;

            case "NotAllowed":
                iconRes = R.string.key_service_check_not_allowed;
                break;

            case "AlreadyDelivered":
                iconRes = R.string.key_service_check_already_delivered;
                break;

            case "Pending":
                iconRes = R.string.key_service_check_pending;
                break;

            case "ServiceOnlyRequestableForRequester":
                iconRes = R.string.key_service_check_service_only_requestable_for_requester;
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
