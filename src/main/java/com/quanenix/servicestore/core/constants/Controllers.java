/*
 * Collects relative endpoint paths written as java.util.Formatter patterns: each %s takes any
 * argument's string form, each %d needs an integral argument, and markers are filled strictly left
 * to right. The FILTER_ fragments start with "&", so they can only extend a pattern that already
 * has a "?" query. Tag constants such as "All" or "Inbox" are plain words that fit into a %s path
 * segment. Every value is a compile-time constant, so it is inlined into the code that reads it,
 * and changing one means recompiling that code.
 */
package com.quanenix.servicestore.core.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Final with a private constructor, so it can be neither instantiated nor subclassed and is only a
 * holder of static fields; the nested WSFilter annotation has SOURCE retention, so it is dropped
 * at compile time and cannot be seen through reflection.
 */
public final class Controllers {

    //
    // Constants
    //
    public static final String CONTROLLER_CONFIGURATION                 = "/Configuration/Branding";
    /**
     * Patterns without a marker, like this one, work as they are; passing one through
     * String.format with extra arguments simply ignores the extras.
     */
    public static final String CONTROLLER_CONFIGURATION_SETTINGS        = "/Configuration/Settings";
    /**
     * String.format(this, 3) yields "/Configuration/Versioning?clientLevel=3"; passing a String
     * instead of an integer throws IllegalFormatConversionException.
     */
    public static final String CONTROLLER_CONFIGURATION_VERSIONING      = "/Configuration/Versioning?clientLevel=%d";
    public static final String CONTROLLER_CONFIGURATION_RESET_SETTINGS  = "/Configuration/Reset/Settings";
    /**
     * The username is inserted exactly as given, with no URL encoding in the pattern, so a value
     * containing "&" or "=" changes the query that results.
     */
    public static final String CONTROLLER_CONFIGURATION_RESET_VALIDATE  = "/Configuration/Reset/Validate?username=%s";
    public static final String CONTROLLER_CONFIGURATION_RESET_QUESTIONS = "/Configuration/Reset/Questions";
    public static final String CONTROLLER_CONFIGURATION_RESET_ANSWERS   = "/Configuration/Reset/Answers";
    /**
     * Two %s markers in fixed order: the first argument becomes userPassword and the second
     * answeredToken, so swapping the arguments silently swaps the parameters.
     */
    public static final String CONTROLLER_CONFIGURATION_RESET_FINISH    = "/Configuration/Reset/Finish?userPassword=%s&answeredToken=%s";
    public static final String CONTROLLER_CONFIGURATION_RESET_FINISH_STATUS     = "/Configuration/Reset/Status";

    /**
     * Both resource patterns take one identifier; the branding variant differs only by its
     * /Branding segment.
     */
    public static final String CONTROLLER_RESOURCES                     = "/Resources?resourceId=%s";
    public static final String CONTROLLER_RESOURCES_BRANDING            = "/Resources/Branding?resourceId=%s";

    public static final String CONTROLLER_AUTH                          = "/AuthLogin";
    /**
     * Each constant carries its own version segment, so one area can mix levels: login here is
     * unversioned while logout is under /v5.
     */
    public static final String CONTROLLER_AUTH_LOGOUT                   = "/v5/AuthLogout";
    public static final String CONTROLLER_USER_PROFILE                  = "/UserProfile";
    /**
     * Same resource name as CONTROLLER_USER_PROFILE but under a /v2 prefix; the two strings are
     * different paths, not aliases.
     */
    public static final String CONTROLLER_USER_PROFILE_V2               = "/v2/UserProfile";
    public static final String CONTROLLER_PROFILE_DETAILS               = "/v5/UserProfile/Delegation/People/%s";
    public static final String CONTROLLER_DELEGATION                    = "/v5/UserProfile/Delegation";
    /**
     * Arguments go pageSize, pageNumber, searchText: String.format(this, 20, 2, "ann") gives
     * "/v5/UserProfile/Delegation/People/Search?pageSize=20&pageNumber=2&searchText=ann".
     */
    public static final String CONTROLLER_DELEGATION_PROFILE_SEARCH     = "/v5/UserProfile/Delegation/People/Search?pageSize=%d&pageNumber=%d&searchText=%s";

    public static final String CONTROLLER_NOTIFICATIONS_REGISTER        = "/v3/Notifications/Register";
    public static final String CONTROLLER_NOTIFICATIONS_UPDATE          = "/v3/Notifications/Update";
    /**
     * The %s is a path segment, so the argument becomes part of the path rather than a query
     * value.
     */
    public static final String CONTROLLER_NOTIFICATIONS_UNREGISTER      = "/v3/Notifications/Unregister/%s";

    /**
     * The first %s is a path segment before the query: with "Inbox", 25 and 1 this gives
     * "/Messages/Inbox?pageSize=25&pageNumber=1".
     */
    public static final String CONTROLLER_MESSAGE_LIST                  = "/Messages/%s?pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_MESSAGE                       = "/Messages/Details/%s";
    public static final String CONTROLLER_MESSAGE_COUNT                 = "/Messages/Inbox/Count";
    public static final String CONTROLLER_MESSAGE_READ_ALL              = "/v3/Messages/ReadAll";
    public static final String CONTROLLER_MESSAGE_PROCESS               = "/Messages/Process";
    public static final String CONTROLLER_MESSAGE_CANCEL                = "/Messages/Cancel/%s";
    /**
     * Four %s query values in the order attributeId, subscriberId, fileReference, fileName; each
     * is inserted as given, so a file name with spaces or "&" reaches the string unchanged.
     */
    public static final String CONTROLLER_MESSAGE_UPLOAD                = "/v4/Messages/Upload?attributeId=%s&subscriberId=%s&fileReference=%s&fileName=%s";

    /**
     * Two consecutive path segments, filled in argument order.
     */
    public static final String CONTROLLER_ORGANIZATIONS_CHECK           = "/v7/Organizations/Check/%s/%s";
    /**
     * includeCounts is fixed to true inside the pattern, and the "?" already present lets "&"
     * filter fragments follow it.
     */
    public static final String CONTROLLER_ORGANIZATIONS_CHILDREN        = "/v7/Organizations/Children/%s?includeCounts=true";

    public static final String CONTROLLER_PANELS_ALL                    = "/v3/Panels/Panels/All";
    public static final String CONTROLLER_PANELS_DETAILS                = "/v3/Panels/Panels/%s";
    public static final String CONTROLLER_PANEL_REQUESTS_REQUEST        = "/v3/Panels/Requests/Request";
    public static final String CONTROLLER_PANEL_REQUESTS_CANCEL         = "/v3/Panels/Requests/Cancel";
    public static final String CONTROLLER_PANEL_REQUESTS_CHECK          = "/v3/Panels/Requests/Check";
    public static final String CONTROLLER_PANEL_REQUESTS_CANCEL_CHECK   = "/v3/Panels/Requests/CancelCheck";

    /**
     * flatten=false is fixed here and in the organizations pattern; only the leading identifier is
     * supplied.
     */
    public static final String CONTROLLER_PANEL_CATEGORIES                  = "/v3/Panels/Categories/%s?flatten=false";
    public static final String CONTROLLER_PANEL_ORGANIZATIONS               = "/v3/Panels/Organizations/%s?flatten=false";

    /**
     * Paged list: one identifier segment, then integral pageSize and pageNumber.
     */
    public static final String CONTROLLER_PANEL_SERVICES_ALL                = "/v3/Panels/Services/All/%s?pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_PANEL_SERVICE_SUBSCRIBERS         = "/v3/Panels/Services/All/Subscribers/%s";
    public static final String CONTROLLER_PANEL_SERVICE_QUALIFIED           = "/v3/Panels/Services/All/Qualified/%s";
    public static final String CONTROLLER_PANEL_SERVICE_DETAILS             = "/v3/Panels/Services/%s";
    /**
     * Takes four arguments: the identifier segment, panelId as %s, then pageSize and pageNumber as
     * %d; every paged detail pattern in the service and people groups uses this same order.
     */
    public static final String CONTROLLER_PANEL_SERVICE_DETAILS_PENDING     = "/v3/Panels/Services/Pending/%s?panelId=%s&pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_PANEL_SERVICE_DETAILS_PENDING_DETAILS = "/v3/Panels/Services/Pending/Details/%s";
    public static final String CONTROLLER_PANEL_SERVICE_DETAILS_QUALIFIED   = "/v3/Panels/Services/Qualified/%s?panelId=%s&pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_PANEL_SERVICE_DETAILS_SUBSCRIBERS = "/v3/Panels/Services/Subscribers/%s?panelId=%s&pageSize=%d&pageNumber=%d";

    /**
     * People counterparts of the service patterns above, with the same argument shapes.
     */
    public static final String CONTROLLER_PANEL_PEOPLE_ALL                  = "/v3/Panels/People/All/%s?pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_PANEL_PEOPLE_AVAILABLE            = "/v3/Panels/People/All/Available/%s";
    public static final String CONTROLLER_PANEL_PEOPLE_DELIVERED            = "/v3/Panels/People/All/Delivered/%s";
    public static final String CONTROLLER_PANEL_PEOPLE_DETAILS              = "/v3/Panels/People/%s";
    public static final String CONTROLLER_PANEL_PEOPLE_DETAILS_PENDING      = "/v3/Panels/People/Pending/%s?panelId=%s&pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_PANEL_PEOPLE_DETAILS_PENDING_DETAILS = "/v3/Panels/People/Pending/Details/%s";
    public static final String CONTROLLER_PANEL_PEOPLE_DETAILS_AVAILABLE    = "/v3/Panels/People/Available/%s?panelId=%s&pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_PANEL_PEOPLE_DETAILS_DELIVERED    = "/v3/Panels/People/Delivered/%s?panelId=%s&pageSize=%d&pageNumber=%d";

    /**
     * Tag words rather than paths; "All" here has the same value as
     * CONTROLLER_TRANSACTIONS_ALL_TAG, so a string comparison cannot tell the two apart.
     */
    public static final String CONTROLLER_SERVICES_ALL_TAG              = "All";
    public static final String CONTROLLER_SERVICES_PENDING_TAG          = "Pending";
    public static final String CONTROLLER_SERVICES_DELIVERED_TAG        = "Delivered";
    public static final String CONTROLLER_SERVICE_CATEGORY_LIST         = "/Services/Categories/Tree";
    public static final String CONTROLLER_SERVICE_CHECK                 = "/Services/%s/Requests/Check";
    public static final String CONTROLLER_SERVICE_LIST                  = "/Services/%s?pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_SERVICE                       = "/Services/%s";
    public static final String CONTROLLER_SERVICE_REQUEST               = "/Services/%s/Requests/Request";
    /**
     * The cancel variants differ in shape: V1 takes only the identifier, V2 adds a cancelCheck
     * query value, and V4 puts the same path under /v4, so the chosen variant fixes how many
     * arguments must be passed.
     */
    public static final String CONTROLLER_SERVICE_CANCEL_V1             = "/Services/%s/Requests/Cancel";
    public static final String CONTROLLER_SERVICE_CANCEL_V2             = "/Services/%s/Requests/Cancel?cancelCheck=%s";
    public static final String CONTROLLER_SERVICE_CANCEL_V4             = "/v4/Services/%s/Requests/Cancel";
    /**
     * Versioned /v2, separately from the cancel patterns beside it.
     */
    public static final String CONTROLLER_SERVICE_CANCEL_CHECK_V2       = "/v2/Services/%s/Requests/CancelCheck";
    public static final String CONTROLLER_SERVICE_RATINGS               = "/Services/%s/Ratings/All?pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_SERVICE_RATINGS_GET_CURRENT   = "/Services/%s/Ratings/Current";
    /**
     * ratingValue is %d, so the rating must be passed as an integral type; reading the current
     * rating uses the same path with no query.
     */
    public static final String CONTROLLER_SERVICE_RATINGS_SET_CURRENT   = "/Services/%s/Ratings/Current?ratingValue=%d";

    public static final String CONTROLLER_TRANSACTIONS_ALL_TAG          = "All";
    public static final String CONTROLLER_TRANSACTIONS_ACTIVE_TAG       = "Active";
    /**
     * Same paging shape as the other lists; the first %s takes a segment word such as "All" or
     * "Active".
     */
    public static final String CONTROLLER_TRANSACTION_LIST              = "/Transactions/%s?pageSize=%d&pageNumber=%d";
    public static final String CONTROLLER_TRANSACTION_DETAILS           = "/Transactions/Details/%s";
    /**
     * Fixed path with no markers.
     */
    public static final String CONTROLLER_TRANSACTIONS_COUNT            = "/Transactions/Active/Count";

    /**
     * Segment-sized tag words; their values differ from every other tag word in this class.
     */
    public static final String CONTROLLER_MESSAGES_INBOX_TAG            = "Inbox";
    public static final String CONTROLLER_MESSAGES_ARCHIVE_TAG          = "Archive";

    /**
     * The five one-time reset patterns share the /v3/Configuration/Reset/Onetime prefix, and none
     * of them has a marker.
     */
    public static final String CONTROLLER_CONFIGURATION_RESET_ONE_TIME_PREPARE         = "/v3/Configuration/Reset/Onetime/Prepare";
    public static final String CONTROLLER_CONFIGURATION_RESET_ONE_TIME_GENERATE        = "/v3/Configuration/Reset/Onetime/Generate";
    public static final String CONTROLLER_CONFIGURATION_RESET_ONE_TIME_FINISHED        = "/v3/Configuration/Reset/Onetime/Finished";
    public static final String CONTROLLER_CONFIGURATION_RESET_ONE_TIME_CANCEL          = "/v3/Configuration/Reset/Onetime/Cancel";
    public static final String CONTROLLER_CONFIGURATION_RESET_ONE_TIME_VALIDATE        = "/v3/Configuration/Reset/Onetime/Validate";

    //
    // Filters
    //
    public static final String FILTER_TEXT                      = "&searchText=%s";
    /**
     * Each fragment begins with "&", so it must come after a pattern that already holds "?":
     * String.format(CONTROLLER_SERVICE_LIST, "All", 20, 1) +
     * String.format(FILTER_SERVICES_CATEGORY, "7") gives
     * "/Services/All?pageSize=20&pageNumber=1&categoryFilter=7". Fragments can be chained in any
     * order.
     */
    public static final String FILTER_TRANSACTION_STATE         = "&stateFilter=%s";
    public static final String FILTER_TRANSACTION_DIRECTION     = "&directionFilter=%s";
    public static final String FILTER_SERVICES_CATEGORY         = "&categoryFilter=%s";
    public static final String FILTER_SERVICES_ORGANIZATION     = "&organizationFilter=%s";
    public static final String FILTER_MESSAGE_TYPE              = "&messagesFilter=%s";
    /**
     * The key is spelled orderbyFilter with a lowercase "by", and the fragment emits exactly that
     * spelling.
     */
    public static final String FILTER_ORDER_BY                  = "&orderbyFilter=%s";
    public static final String FILTER_INTERVAL                  = "&intervalsFilter=%s";

    //
    // Controller tags
    //
    @Retention(RetentionPolicy.SOURCE)
    public @interface WSFilter {}

    //
    // Constructor is not available
    //
    private Controllers() { }
}
