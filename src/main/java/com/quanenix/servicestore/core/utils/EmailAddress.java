package com.quanenix.servicestore.core.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * E-mail address checks.
 */
public class EmailAddress {

    /**
     * True for a whole address with exactly one '@', e.g. "user@example.com". Null and empty
     * text are not valid.
     */
    public static boolean isValidText(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
