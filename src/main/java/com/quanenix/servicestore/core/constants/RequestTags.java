/*
 * String labels whose values each equal their own constant's name; because field names are unique
 * within a class, all values are distinct, and a tag seen at runtime can be found in source by its
 * text. The class is final with a private constructor, so it exists only for its static constants.
 */
package com.quanenix.servicestore.core.constants;

public final class RequestTags {

    /**
     * As compile-time constants these values are inlined into every class that reads them, so
     * changing one without recompiling those classes leaves them using the old text.
     */
    public static final String TAG_LOGIN                                    = "TAG_LOGIN";
    public static final String TAG_TRANSACTION_COUNT                        = "TAG_TRANSACTION_COUNT";
    public static final String TAG_TRANSACTION_DETAILS                      = "TAG_TRANSACTION_DETAILS";
    /**
     * PEOPLE_SERVICES and SERVICE_PEOPLE hold the same words in reverse order; they are separate
     * tags and cannot be swapped for each other.
     */
    public static final String TAG_PANEL_PEOPLE_SERVICES                    = "TAG_PANEL_PEOPLE_SERVICES";
    public static final String TAG_PANEL_SERVICE_PEOPLE                     = "TAG_PANEL_SERVICE_PEOPLE";
    /**
     * The DETAILS suffix makes a third, unrelated value: string equality does not link it to
     * TAG_PANEL_SERVICE_PEOPLE.
     */
    public static final String TAG_PANEL_SERVICE_PEOPLE_DETAILS             = "TAG_PANEL_SERVICE_PEOPLE_DETAILS";
    public static final String TAG_PANEL_PEOPLE_PENDING_DETAILS             = "TAG_PANEL_PEOPLE_PENDING_DETAILS";
    public static final String TAG_PANEL_SERVICE_PENDING_DETAILS            = "TAG_PANEL_SERVICE_PENDING_DETAILS";
    public static final String TAG_PANEL_PEOPLE_AVAILABLE                   = "TAG_PANEL_PEOPLE_AVAILABLE";
    public static final String TAG_PANEL_PEOPLE_DELIVERED                   = "TAG_PANEL_PEOPLE_DELIVERED";
    public static final String TAG_PANEL_PEOPLE_PENDING                     = "TAG_PANEL_PEOPLE_PENDING";
    public static final String TAG_PANEL_SERVICE_PENDING                    = "TAG_PANEL_SERVICE_PENDING";
    public static final String TAG_PANEL_SERVICE_SUBSCRIBERS                = "TAG_PANEL_SERVICE_SUBSCRIBERS";
    public static final String TAG_PANEL_SERVICE_QUALIFIED_PERSONS          = "TAG_PANEL_SERVICE_QUALIFIED_PERSONS";
    public static final String TAG_CATEGORIES                               = "TAG_CATEGORIES";
    public static final String TAG_SERVICES                                 = "TAG_SERVICES";
    public static final String TAG_PANELS                                   = "TAG_PANELS";
    public static final String TAG_SERVICE_DETAILS                          = "TAG_SERVICE_DETAILS";
    public static final String TAG_RATINGS                                  = "TAG_RATINGS";
    /**
     * Reading and setting the current rating carry separate tags, so the two operations can be
     * told apart by tag alone.
     */
    public static final String TAG_MY_RATING_GET                            = "TAG_MY_RATING_GET";
    public static final String TAG_MY_RATING_SET                            = "TAG_MY_RATING_SET";
    public static final String TAG_TRANSACTIONS                             = "TAG_TRANSACTIONS";
    public static final String TAG_PROFILE                                  = "TAG_PROFILE";
    public static final String TAG_NOTIFICATION_REGISTRATION                = "TAG_NOTIFICATION_REGISTRATION";
    public static final String TAG_FIND_USER                                = "TAG_FIND_USER";
    public static final String TAG_MESSAGES                                 = "TAG_MESSAGES";
    public static final String TAG_MESSAGE_COUNT                            = "TAG_MESSAGE_COUNT";
    public static final String TAG_FILE_UPLOAD                              = "TAG_FILE_UPLOAD";
    public static final String TAG_PROCESS_MESSAGE                          = "TAG_PROCESS_MESSAGE";
    public static final String TAG_CONFIGURATION_BRANDING                   = "TAG_CONFIGURATION_BRANDING";
    /**
     * RESET_SETTINGS and STORE_SETTINGS are distinct labels, though both end in SETTINGS; a suffix
     * match would group them together.
     */
    public static final String TAG_CONFIGURATION_RESET_SETTINGS             = "TAG_CONFIGURATION_RESET_SETTINGS";
    public static final String TAG_CONFIGURATION_STORE_SETTINGS             = "TAG_CONFIGURATION_STORE_SETTINGS";
    public static final String TAG_CONFIGURATION_DNS_QUERY                  = "TAG_CONFIGURATION_DNS_QUERY";
    public static final String TAG_CONFIGURATION_VERSIONING                 = "TAG_CONFIGURATION_VERSIONING";

    /**
     * The four one-time reset tags share the TAG_RESET_PASSWORD_ONE_TIME_ prefix, so a startsWith
     * test selects exactly this group.
     */
    public static final String TAG_RESET_PASSWORD_ONE_TIME_PREPARE          = "TAG_RESET_PASSWORD_ONE_TIME_PREPARE";
    public static final String TAG_RESET_PASSWORD_ONE_TIME_GENERATE         = "TAG_RESET_PASSWORD_ONE_TIME_GENERATE";
    public static final String TAG_RESET_PASSWORD_ONE_TIME_FINISHED         = "TAG_RESET_PASSWORD_ONE_TIME_FINISHED";
    public static final String TAG_RESET_PASSWORD_ONE_TIME_VALIDATE         = "TAG_RESET_PASSWORD_ONE_TIME_VALIDATE";

    /**
     * Private and empty, so the class cannot be instantiated; together with final, this leaves the
     * constants as its only usable members.
     */
    private RequestTags() { }

}
