/*
 * Holds string keys that other code matches by value; the class itself has no behaviour. Unlike
 * Controllers and RequestTags it is neither final nor given a private constructor, so it can be
 * instantiated and subclassed, though every member is static. Dotted values share segments, so a
 * startsWith test on one key picks up some neighbours and misses others, as traced on the affected
 * constants.
 */
package com.quanenix.servicestore.core.constants;

/**
 * Two value styles live here: dotted names under the navigation.com.quanenix.servicestore
 * prefix, and plain strings equal to their constant name. Renaming a constant leaves its value
 * untouched, but editing a value changes every string comparison made against it. All values are
 * currently distinct.
 */
public class CustomUrls {

    /**
     * These are compile-time constants, inlined wherever they are read, so changing a value here
     * means recompiling every class that uses it.
     */
    public static final String URL_LOGIN                    = "navigation.com.quanenix.servicestore.login";
    public static final String URL_LOADING                  = "navigation.com.quanenix.servicestore.loading";

    public static final String URL_SETTINGS                 = "navigation.com.quanenix.servicestore.settings";
    /**
     * A plain value among dotted settings keys: it does not start with URL_SETTINGS, so a
     * startsWith test on the settings key misses it.
     */
    public static final String URL_SETTINGS_DELEGATION      = "URL_SETTINGS_DELEGATION";

    /**
     * All six reset keys, including the one-time pair and URL_PASSWORD_RESET_COMPLETE, share the
     * "navigation.com.quanenix.servicestore.reset." stem, so a prefix test on that stem matches
     * all of them.
     */
    public static final String URL_PASSWORD_RESET_USER      = "navigation.com.quanenix.servicestore.reset.user";
    public static final String URL_PASSWORD_RESET_QUESTIONS = "navigation.com.quanenix.servicestore.reset.questions";
    /**
     * The value ends in ".password", not ".input", so a search by value text finds it under that
     * word.
     */
    public static final String URL_PASSWORD_RESET_INPUT     = "navigation.com.quanenix.servicestore.reset.password";
    public static final String URL_PASSWORD_RESET_ONETIME_INIT      = "navigation.com.quanenix.servicestore.reset.onetime.init";
    public static final String URL_PASSWORD_RESET_ONETIME_INPUT     = "navigation.com.quanenix.servicestore.reset.onetime.input";

    public static final String URL_PASSWORD_RESET_COMPLETE  = "navigation.com.quanenix.servicestore.reset.complete";

    /**
     * The dynamic key begins with this key's full value, so
     * startsWith(URL_SINGLE_CHOICE_MULTI_LEVEL) is true for both.
     */
    public static final String URL_SINGLE_CHOICE_MULTI_LEVEL            = "URL_SINGLE_CHOICE_MULTI_LEVEL";
    public static final String URL_SINGLE_CHOICE_MULTI_LEVEL_DYNAMIC    = "URL_SINGLE_CHOICE_MULTI_LEVEL_DYNAMIC";

    public static final String URL_IMAGE_GALLERY            = "navigation.com.quanenix.servicestore.gallery";
    public static final String URL_DETAILS                  = "navigation.com.quanenix.servicestore.details";

    public static final String URL_SELECT_PANEL             = "navigation.com.quanenix.servicestore.select.panel";

    public static final String URL_PANELS                   = "navigation.com.quanenix.servicestore.panels";

    public static final String URL_SERVICES                 = "navigation.com.quanenix.servicestore.services";
    public static final String URL_TAB_SERVICES_ALL         = "URL_TAB_SERVICES_ALL";
    public static final String URL_TAB_SERVICES_AVAILABLE   = "URL_TAB_SERVICES_AVAILABLE";
    public static final String URL_TAB_SERVICES_PENDING     = "URL_TAB_SERVICES_PENDING";

    /**
     * URL_SERVICE_DETAILS_RATINGS is this value plus ".ratings", so a prefix test on it matches
     * the ratings key too, while the plain URL_SERVICE_DETAILS_INSTANCES does not match.
     */
    public static final String URL_SERVICE_DETAILS          = "navigation.com.quanenix.servicestore.service.details";
    public static final String URL_SERVICE_DETAILS_INSTANCES= "URL_SERVICE_DETAILS_INSTANCES";
    public static final String URL_SERVICE_DETAILS_RATINGS  = "navigation.com.quanenix.servicestore.service.details.ratings";

    public static final String URL_SERVICE_CATEGORIES       = "navigation.com.quanenix.servicestore.service.categories";

    public static final String URL_PANEL_SELECT_SERVICES            = "URL_PANEL_SELECT_SERVICES";
    public static final String URL_PANEL_SELECT_PEOPLE              = "URL_PANEL_SELECT_PEOPLE";
    public static final String URL_PANEL_SELECT_INSTANCES           = "URL_PANEL_SELECT_INSTANCES";

    public static final String URL_PANEL_PRE_PROVIDE                = "URL_PANEL_PRE_PROVIDE";

    public static final String URL_TAB_PANELS_SERVICES              = "URL_TAB_PANELS_SERVICES";
    public static final String URL_TAB_PANELS_PEOPLE                = "URL_TAB_PANELS_PEOPLE";

    public static final String URL_PANEL_SERVICE_PENDING_DETAILS    = "URL_PANEL_SERVICE_PENDING_DETAILS";
    public static final String URL_PANEL_PERSON_PENDING_DETAILS     = "URL_PANEL_PERSON_PENDING_DETAILS";

    public static final String URL_PANEL_PERSON_DETAILS             = "URL_PANEL_PERSON_DETAILS";
    public static final String URL_PANEL_SERVICE_CATEGORIES         = "URL_PANEL_SERVICE_CATEGORIES";

    public static final String URL_PANEL_PEOPLE_ORGANIZATIONS       = "URL_PANEL_PEOPLE_ORGANIZATIONS";

    /**
     * The only URL_PANEL_ constant with a dotted value; it contains "service.details" but begins
     * with "panel.", so it never matches a prefix test on URL_SERVICE_DETAILS.
     */
    public static final String URL_PANEL_SERVICE_DETAILS             = "navigation.com.quanenix.servicestore.panel.service.details";

    /**
     * The detail and filter keys use the singular "transaction." stem, so neither starts with this
     * plural value.
     */
    public static final String URL_TRANSACTIONS             = "navigation.com.quanenix.servicestore.transactions";
    public static final String URL_TRANSACTION_DETAILS      = "navigation.com.quanenix.servicestore.transaction.details";

    public static final String URL_TRANSACTION_FILTERS      = "navigation.com.quanenix.servicestore.transaction.filters";

    /**
     * The detail and filter keys use the singular "message." stem, so none of them starts with
     * this plural value.
     */
    public static final String URL_MESSAGES                 = "navigation.com.quanenix.servicestore.messages";
    public static final String URL_TAB_MESSAGES_INBOX       = "URL_TAB_MESSAGES_INBOX";
    public static final String URL_TAB_MESSAGES_ARCHIVE     = "URL_TAB_MESSAGES_ARCHIVE";

    /**
     * The variants below sit beside this key under "message.", not beneath it, so
     * startsWith(URL_MESSAGE_DETAILS) matches only this key itself.
     */
    public static final String URL_MESSAGE_DETAILS          = "navigation.com.quanenix.servicestore.message.details";
    public static final String URL_MESSAGE_DETAILS_NOTIFICATIONS    = "navigation.com.quanenix.servicestore.message.notifications";
    public static final String URL_MESSAGE_DETAILS_TASKS            = "navigation.com.quanenix.servicestore.message.tasks";
    public static final String URL_MESSAGE_DETAILS_APPROVAL         = "navigation.com.quanenix.servicestore.message.approval";
    public static final String URL_MESSAGE_DETAILS_PIN              = "navigation.com.quanenix.servicestore.message.pin";
    /**
     * provide_info and pre_provide_info use underscores within one segment, and neither value is a
     * prefix of the other.
     */
    public static final String URL_MESSAGE_DETAILS_PROVIDE_INFO     = "navigation.com.quanenix.servicestore.message.provide_info";
    public static final String URL_MESSAGE_DETAILS_PRE_PROVIDE_INFO = "navigation.com.quanenix.servicestore.message.pre_provide_info";

    public static final String URL_MESSAGE_FILTERS          = "navigation.com.quanenix.servicestore.message.filters";

}
