/*
 * Turns specific HTTP failures into MiddlewareError values that carry a user message. Each method
 * returns the fallback it was given when the response does not match.
 */
package com.quanenix.servicestore.data;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;

public class WsHelper {

    /**
     * Only a 500 whose body starts with this exact text becomes the not-qualified message. The
     * body is decoded with the platform default charset.
     */
    public static VolleyError getPasswordResetError(VolleyError error, VolleyError volleyError) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.statusCode == 500) {
            String stringResponse = new String(error.networkResponse.data);
            if (!TextUtils.isEmpty(stringResponse)
                    && stringResponse.startsWith("Cannot request the password reset service")) {
                volleyError = new MiddlewareError(R.string.str_reset_password_user_not_qualified);
            }
        }
        return volleyError;
    }

    /**
     * Any 403 becomes the operation-not-allowed message, whatever the body says. A missing
     * response keeps the fallback.
     */
    public static VolleyError getLicenceError(VolleyError error, VolleyError volleyError) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.statusCode == 403) {
            volleyError = new MiddlewareError(R.string.str_operation_not_allowed);
        }
        return volleyError;
    }
}
