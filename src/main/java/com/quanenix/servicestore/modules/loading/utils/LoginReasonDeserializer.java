/*
 * Maps the server's login result names to string resource ids. Jackson reads the value as a String
 * and passes it to the static unserialize, and other code can call unserialize directly with a
 * name.
 */
package com.quanenix.servicestore.modules.loading.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.quanenix.servicestore.R;

import java.io.IOException;

public class LoginReasonDeserializer extends JsonDeserializer<Integer> {
    public static int unserialize(String s) {
        // 0 comes back for any unlisted name, such as "Locked", and for a name in a different
        // case, such as "ok". Because "Ok" has its own resource, only 0 marks an unknown reason.
        int stringResourceId = 0;
        // A null name throws NullPointerException, since switching on a String calls its hashCode.
        switch (s) {
            case "Ok":
                stringResourceId = R.string.key_login_reason_ok;
                break;
            case "InvalidUserCredentials":
                stringResourceId = R.string.key_login_reason_invalid_user_credentials;
                break;
            case "InvalidServicePassword":
                stringResourceId = R.string.key_login_reason_invalid_service_password;
                break;
            case "NotValidITStoreUser":
                stringResourceId = R.string.key_login_reason_not_valid_it_store_user;
                break;
            case "NotLicensedITStoreUser":
                stringResourceId = R.string.key_login_reason_not_licensed_it_store_user;
                break;
        }

        return stringResourceId;
    }

    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String s = p.readValueAs(String.class);

        return unserialize(s);
    }
}
