/*
 * Holds app-wide fixed values such as tag strings, the HTTP and HTTPS scheme prefixes and a
 * timeout; the private constructor keeps the class from being instantiated.
 */
package com.quanenix.servicestore.core.constants;

import com.quanenix.servicestore.core.utils.DateTimeUtils;

@SuppressWarnings("JavaDoc")
public final class Constants
{
    private Constants()
    {
    }

    public static final String LOADING_TAG                 = "LOADING_TAG";
    public static final String SHOW_UNCATEGORIZED          = "SHOW_UNCATEGORIZED";
    public static final String SHOW_ALLPEOPLE              = "SHOW_ALLPEOPLE";
    public static final String TAG_HTTP                    = "http://";
    public static final String TAG_HTTPS                    = "https://";
    /**
     * The 30L literal makes the multiplication long, so the product cannot overflow int whatever
     * type MINUTE has.
     */
    public static final long   BACKGROUND_KILL_TIMEOUT    = 30L * DateTimeUtils.MINUTE;
    public static final int WS_COMPATIBILITY_VERSION = 7;
    public static final String GUID_EMPTY = "00000000-0000-0000-0000-000000000000";

    public final static int FILE_REQUEST = 1234;
}
