/*
 * Collects the string keys under which screens, dialogs and actions store and read arguments.
 * Every value repeats its constant's name, and names are unique within the class, so no two keys
 * collide; two equal keys in one argument bundle would let the later put overwrite the earlier
 * value. The prefix groups the keys: ARG_ for general values, often named by type; DIALOG_ARG_ for
 * dialog inputs and results; and SCREEN_ARG_ for screen parameters.
 */
package com.quanenix.servicestore.core.constants;

@SuppressWarnings("JavaDoc")
public final class Arguments
{
    /**
     * Private so the class is never instantiated; every member is a static constant reached
     * through the class name.
     */
    private Arguments()
    {
    }

    public static final String ARG_ACTIONBAR_VISIBILITY = "ARG_ACTIONBAR_VISIBILITY";
    /**
     * ARG_BOOLEAN, ARG_BUNDLE, ARG_INT, ARG_LONG, ARG_SERIALIZABLE and ARG_STRING name a value
     * type rather than a meaning, so sender and receiver must agree on what the value stands for,
     * and the receiver must read it with the getter for the same type.
     */
    public static final String ARG_BOOLEAN = "ARG_BOOLEAN";
    public static final String ARG_BUNDLE = "ARG_BUNDLE";
    public static final String ARG_DEFAULTS = "ARG_DEFAULTS";
    /**
     * Location, MIME type and selection listener each have their own key, so one argument set can
     * carry all three without clashing.
     */
    public static final String ARG_FILE_LOCATION = "ARG_FILE_LOCATION";
    public static final String ARG_FILE_MIME_TYPE = "ARG_FILE_MIME_TYPE";
    public static final String ARG_FILE_SELECTED_LISTENER = "ARG_FILE_SELECTED_LISTENER";


    public static final String ARG_INT = "ARG_INT";
    public static final String ARG_LONG = "ARG_LONG";
    public static final String ARG_PIN_HANDLER = "ARG_PIN_HANDLER";
    public static final String ARG_SAVE_MESSAGE = "ARG_SAVE_MESSAGE";
    public static final String ARG_SCREEN_ID = "ARG_SCREEN_ID";
    public static final String ARG_SERIALIZABLE = "ARG_SERIALIZABLE";
    public static final String ARG_STRING = "ARG_STRING";
    public static final String ARG_USE_ON_CLOSE_LISTENER = "ARG_USE_ON_CLOSE_LISTENER";
    public static final String ARG_ON_PANEL_SELECTED = "ARG_ON_PANEL_SELECTED";

    /**
     * Public use
     *
     * @see {@link Actions#ACTION_DIALOG_PICKER_DATE}
     */
    public static final String DIALOG_ARG_DATE            = "DIALOG_ARG_DATE";
    /**
     * This is a screen key even though it sits among the dialog keys; order within the class has
     * no effect, and only the string value matters.
     */
    public static final String SCREEN_ARG_SHOW_IN_ARCHIVE = "SCREEN_ARG_SHOW_IN_ARCHIVE";

    /**
     * Public use
     *
     * @see {@link android.os.Bundle}
     */
    public static final String DIALOG_ARG_RESULT_RECEIVER = "DIALOG_ARG_RESULT_RECEIVER";

    /**
     * Public use
     *
     * @see {@link Actions#ACTION_DIALOG_PICKER_SINGLE_CASCADING_DYNAMIC}
     */
    public static final String DIALOG_ARG_SINGLE_CHOICE_SELECTED             = "DIALOG_ARG_SINGLE_CHOICE_SELECTED";
    public static final String SCREEN_ARG_MESSAGE                            = "SCREEN_ARG_MESSAGE";
    public static final String SCREEN_ARG_RESET_QUESTIONS                    = "SCREEN_ARG_RESET_QUESTIONS";
    /**
     * The singular and plural service keys have different values, so one argument set can carry a
     * single service, several services and their IDs at once without overwriting any of them.
     */
    public static final String SCREEN_ARG_SERVICE                            = "SCREEN_ARG_SERVICE";
    public static final String SCREEN_ARG_SERVICES                           = "SCREEN_ARG_SERVICES";
    public static final String SCREEN_ARG_SERVICE_IDS                        = "SCREEN_ARG_SERVICE_IDS";
    public static final String SCREEN_ARG_LIST_TYPE                          = "SCREEN_ARG_LIST_TYPE";
    public static final String SCREEN_ARG_IMAGE                              = "SCREEN_ARG_IMAGE";
    public static final String SCREEN_ARG_GALLERY_IMAGES                     = "SCREEN_ARG_GALLERY_IMAGES";
    public static final String SCREEN_ARG_GALLERY_START_POSITION             = "SCREEN_ARG_GALLERY_START_POSITION";
    public static final String SCREEN_ARG_TRANSACTION                        = "SCREEN_ARG_TRANSACTION";
    public static final String SCREEN_ARG_LOADING_PARAMS                     = "SCREEN_ARG_LOADING_PARAMS";
    public static final String SCREEN_ARG_LOGIN_PARAMS                       = "SCREEN_ARG_LOGIN_PARAMS";
    public static final String SCREEN_ARG_AUTO_LOAD                          = "SCREEN_ARG_AUTO_LOAD";
    public static final String SCREEN_ARG_FILTERS                            = "SCREEN_ARG_FILTERS";
    public static final String SCREEN_ARG_FILTERS_LISTENER                   = "SCREEN_ARG_FILTERS_LISTENER";
    public static final String SCREEN_ARG_FILTER_TYPE                        = "SCREEN_ARG_FILTER_TYPE";
    public static final String SCREEN_ARG_GO_BACK                            = "SCREEN_ARG_GO_BACK";
    public static final String SCREEN_ARG_PEOPLE                             = "SCREEN_ARG_PEOPLE";
    public static final String SCREEN_ARG_PEOPLE_IDS                         = "SCREEN_ARG_PEOPLE_IDS";
    /**
     * The picker actions documented in Actions share this title key; it differs from
     * SCREEN_ARG_TITLE, so a dialog title and a screen title never overwrite each other.
     */
    public static final String DIALOG_ARG_TITLE                              = "DIALOG_ARG_TITLE";
    public static final String SCREEN_ARG_TITLE                              = "SCREEN_ARG_TITLE";
    /**
     * The plain single picker and the dynamic cascading picker both read this key and
     * DIALOG_ARG_SINGLE_CHOICE_REQUIRED, according to those actions' docs.
     */
    public static final String DIALOG_ARG_SINGLE_CHOICE_ITEMS                = "DIALOG_ARG_SINGLE_CHOICE_ITEMS";
    public static final String DIALOG_ARG_SINGLE_CHOICE_REQUIRED             = "DIALOG_ARG_SINGLE_CHOICE_REQUIRED";
    public static final String DIALOG_ARG_SINGLE_CHOICE_CASCADING_ORG_CHECK  =
            "DIALOG_ARG_SINGLE_CHOICE_CASCADING_ORG_CHECK";
    /**
     * Carries the chosen object back from a cascading picker through the result receiver, while
     * the _SELECTED_ID key below carries only the ID of the item to preselect in the simple
     * cascading dialog.
     */
    public static final String DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED   =
            "DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED";
    public static final String DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED_ID =
            "DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED_ID";
    public static final String DIALOG_ARG_SINGLE_CHOICE_CASCADING_LISTENER   = "DIALOG_ARG_SINGLE_CHOICE_CASCADING_LISTENER";
    public static final String SCREEN_ARG_CANCEL_BACK                        = "SCREEN_ARG_CANCEL_BACK";
    public static final String DIALOG_ARG_SINGLE_CHOICE_CASCADING_ITEMS        = "DIALOG_ARG_SINGLE_CHOICE_CASCADING_ITEMS";
    public static final String DIALOG_ARG_SINGLE_CHOICE_CASCADING_CONFIGURATION =
            "DIALOG_ARG_SINGLE_CHOICE_CASCADING_CONFIGURATION";
    /**
     * The dynamic cascading picker reads these two keys in place of the _CASCADING_ITEMS and
     * _CASCADING_LISTENER keys that the simple cascading picker uses.
     */
    public static final String DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_ITEMS =
            "DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_ITEMS";
    public static final String DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_LISTENER =
            "DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_LISTENER";
    public static final String SCREEN_ARG_PANEL_ID = "SCREEN_ARG_PANEL_ID";
    public static final String SCREEN_ARG_PANEL_SERVICE_DETAILS = "SCREEN_ARG_PANEL_SERVICE_DETAILS";
    public static final String SCREEN_ARG_PANEL_REQUEST_RETURN = "SCREEN_ARG_PANEL_REQUEST_RETURN";
    public static final String SCREEN_ARG_PANEL_PERSON_DETAILS = "SCREEN_ARG_PANEL_PERSON_DETAILS";
    /**
     * This key and SCREEN_ARG_CHECK_SERVICE_RESULT below have different values, so a value put
     * under one is never found under the other; sender and reader must use the same constant.
     */
    public static final String SCREEN_ARG_PANEL_CHECK_SERVICES_RESULT = "SCREEN_ARG_PANEL_CHECK_SERVICES_RESULT";
    public static final String SCREEN_ARG_PANEL_DEFAULT_ICON_LIST = "SCREEN_ARG_PANEL_DEFAULT_ICON_LIST";
    public static final String SCREEN_ARG_PANEL_DEFAULT_ICON_TITLE = "SCREEN_ARG_PANEL_DEFAULT_ICON_TITLE";
    public static final String SCREEN_ARG_DESCRIPTION = "SCREEN_ARG_DESCRIPTION";
    public static final String SCREEN_ARG_DELEGATION = "SCREEN_ARG_DELEGATION";
    public static final String SCREEN_ARG_CHECK_SERVICE_RESULT = "SCREEN_ARG_CHECK_SERVICE_RESULT";
    public static final String SCREEN_ARG_PANEL_CHECK_LISTENER = "SCREEN_ARG_PANEL_CHECK_LISTENER";
    public static final String SCREEN_ARG_PANEL_INSTANCES = "SCREEN_ARG_PANEL_INSTANCES";
    /**
     * SCREEN_ARG_DOUBLE_BACK and SCREEN_ARG_GO_BACK are separate keys, so reading one never
     * returns a value stored under the other.
     */
    public static final String SCREEN_ARG_DOUBLE_BACK = "SCREEN_ARG_DOUBLE_BACK";
    public static final String SCREEN_ARG_MISSING_SERVICES = "SCREEN_ARG_MISSING_SERVICES";
    public static final String SCREEN_ARG_LOGIN_FROM_LOADING = "SCREEN_ARG_LOGIN_FROM_LOADING";
}
