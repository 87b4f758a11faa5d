package com.quanenix.servicestore.core.constants;

/**
 * Silences Javadoc inspection warnings raised by the reference comments below.
 */
@SuppressWarnings("JavaDoc")
public final class Actions
{
    /**
     * Holds constants only and is never instantiated.
     */
    private Actions()
    {
    }

    /**
     * Senders and receivers match actions by these string values, so each value must stay unique.
     * Renaming a constant is harmless, but changing a value breaks anything still holding the old
     * string. Most values share the "action.com.quanenix.servicestore." prefix.
     */
    public static final String ACTION_ACTIONBAR_VISIBILITY = "action.com.quanenix.servicestore.actionbar.visible";
    public static final String ACTION_BACK                 = "action.com.quanenix.servicestore.back";
    public static final String ACTION_BACK_TO              = "action.com.quanenix.servicestore.back.to";
    public static final String ACTION_DIALOG_DISMISS       = "action.com.quanenix.servicestore.dialog.dismiss";
    public static final String ACTION_DIALOG_LOADING       = "action.com.quanenix.servicestore.dialog.loading";


    /**
     * Show a date picker dialog allowing the user to select a date.
     * <ul>
     * <li><b>{@link Arguments#DIALOG_ARG_RESULT_RECEIVER}</b> - {@link android.os.ResultReceiver This} return
     * the selected date in {@link Bundle argument} {@link Arguments#DIALOG_ARG_DATE} as a {@link String}</li>
     * <li><b>{@link Arguments#DIALOG_ARG_TITLE}</b> - The title of this dialog</li>
     * <li><b>{@link Arguments#DIALOG_ARG_DATE}</b> - The date to display</li>
     * </ul>
     */
    public static final String ACTION_DIALOG_PICKER_DATE = "action.com.quanenix.servicestore.dialog.picker.date";

    /**
     * Show a dynamic single choice cascading dialog allowing the user to choose an item
     * <ul>
     * <li><b>{@link Arguments#DIALOG_ARG_RESULT_RECEIVER}</b> - {@link android.os.ResultReceiver This} return
     * the selected object in {@link Bundle argument} {@link Arguments#DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED} as an
     * {@link java.io.Serializable} object
     * <li><b>{@link Arguments#DIALOG_ARG_TITLE}</b> - The title of this dialog</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_ITEMS}</b> - The items to be displayed in this dialog.</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_SELECTED}</b> - The selected item</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_REQUIRED}</b> - A <code>boolean</code> indicating if an item is required</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_ITEMS}</b> - Collection of the items
     * needed in order to group the expandable items.</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_LISTENER}</b> - The listener of this dialog</li>
     * </ul>
     */
    public static final String ACTION_DIALOG_PICKER_SINGLE_CASCADING_DYNAMIC =
            "ACTION_DIALOG_PICKER_SINGLE_CASCADING_DYNAMIC";

    /**
     * Show a simple single choice cascading dialog allowing the user to choose an item.
     * <ul>
     * <li><b>{@link Arguments#DIALOG_ARG_RESULT_RECEIVER}</b> - {@link android.os.ResultReceiver This} return
     * the selected object in {@link Bundle argument} {@link Arguments#DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED} as an
     * {@link java.io.Serializable} object
     * <li><b>{@link Arguments#DIALOG_ARG_TITLE}</b> - The title of this dialog</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_CASCADING_ITEMS}</b> - The items to be displayed in this dialog.</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED_ID}</b> - The ID of the selected item</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_CASCADING_LISTENER}</b> - The listener of this dialog</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_CASCADING_CONFIGURATION}</b> - A collection of
     * items identifying children and their parent</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_CASCADING_ORG_CHECK}</b> - The organization check of this dialog</li>
     * </ul>
     */
    public static final String ACTION_DIALOG_PICKER_SINGLE_CASCADING = "ACTION_DIALOG_PICKER_SINGLE_CASCADING";

    /**
     * Show a single choice dialog allowing the user to choose an item
     * <ul>
     * <li><b>{@link Arguments#DIALOG_ARG_RESULT_RECEIVER}</b> - {@link android.os.ResultReceiver This} return
     * the selected object in {@link Bundle argument} {@link Arguments#DIALOG_ARG_SINGLE_CHOICE_SELECTED} as an
     * {@link java.io.Serializable} object
     * <li><b>{@link Arguments#DIALOG_ARG_TITLE}</b> - The title of this dialog</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_ITEMS}</b> - The items to be displayed in this dialog.</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_SELECTED}</b> - The selected item</li>
     * <li><b>{@link Arguments#DIALOG_ARG_SINGLE_CHOICE_REQUIRED}</b> - A <code>boolean</code> indicating if an item is required</li>
     * </ul>
     */
    public static final String ACTION_DIALOG_PICKER_SINGLE = "action.com.quanenix.servicestore.dialog.picker.single";

    /**
     * Show a time picker dialog allowing the user to choose a time
     * <ul>
     * <li><b>{@link Arguments#DIALOG_ARG_RESULT_RECEIVER}</b> - {@link android.os.ResultReceiver This} return
     * the selected date in {@link Bundle argument} {@link Arguments#DIALOG_ARG_DATE} as a {@link String}</li>
     * <li><b>{@link Arguments#DIALOG_ARG_TITLE}</b> - The title of this dialog</li>
     * <li><b>{@link Arguments#DIALOG_ARG_DATE}</b> - The time to display</li>
     * </ul>
     */
    public static final String ACTION_DIALOG_PICKER_TIME     = "action.com.quanenix.servicestore.dialog.picker.time";
    /**
     * Values use the dotted prefixed form. Keep new actions in this group in the same form so they
     * cannot collide with the bare-name values further down.
     */
    public static final String ACTION_DIALOG_SHOW            = "action.com.quanenix.servicestore.dialog.show";
    public static final String ACTION_MENU_VISIBLE           = "action.com.quanenix.servicestore.menu.visible";
    public static final String ACTION_MESSAGE_COUNT          = "action.com.quanenix.servicestore.message.count";
    public static final String ACTION_SERVER_INCOMPATIBLE    = "action.com.quanenix.servicestore.server.incompatible";
    /**
     * The value alone identifies the action, so alignment or order changes here have no effect.
     */
    public static final String ACTION_SESSION_TIMEOUT       = "action.com.quanenix.servicestore.session.timeout";
    public static final String ACTION_TITLE_SET             = "action.com.quanenix.servicestore.title.set";
    public static final String ACTION_TRANSACTION_COUNT     = "action.com.quanenix.servicestore.transaction.count";
    public static final String ACTION_LOGOUT                = "action.com.quanenix.servicestore.logout";
    public static final String ACTION_MESSAGE_DETAILS        = "action.com.quanenix.servicestore.message.details";
    public static final String ACTION_SERVICE_OPEN           = "action.com.quanenix.servicestore.service.open";
    public static final String ACTION_SERVICE_CHANGE_COMPLETE = "action.com.quanenix.servicestore.service.change.complete";
    public static final String ACTION_SERVICE_CHANGE = "action.com.quanenix.servicestore.service.change";
    public static final String ACTION_SCREEN_CHANGE = "action.com.quanenix.servicestore.screen.change";
    public static final String ACTION_SCREEN_ADD_FIRST = "action.com.quanenix.servicestore.screen.add.first";
    public static final String ACTION_SCREEN_ADD = "action.com.quanenix.servicestore.screen.add";
    public static final String ACTION_SCREEN_REFRESH = "action.com.quanenix.servicestore.screen.refresh";
    /**
     * The value ends in "language.set.complete", not "completed". Receivers compare the value, so
     * use the constant rather than retyping the string.
     */
    public static final String ACTION_LANGUAGE_CHANGE_COMPLETED = "action.com.quanenix.servicestore.language.set.complete";
    /**
     * Shares its stem with the constant above. Only the ".complete" suffix tells the request apart
     * from its completion.
     */
    public static final String ACTION_LANGUAGE_CHANGE = "action.com.quanenix.servicestore.language.set";
    public static final String ACTION_MESSAGE_LIST_CLEAR = "action.com.quanenix.servicestore.message.list.clear";
    public static final String ACTION_SERVICE_REQUEST = "action.com.quanenix.servicestore.service.request";
    public static final String ACTION_SERVICE_CANCEL = "action.com.quanenix.servicestore.service.cancel";
    public static final String ACTION_REFRESH_LIST = "action.com.quanenix.servicestore.refresh.list";
    public static final String ACTION_MENU_ENABLED = "action.com.quanenix.servicestore.menu.enabled";
    public static final String ACTION_RETRY_URL = "action.com.quanenix.servicestore.retry.url";
    public static final String ACTION_RETRY_NAVIGATION = "action.com.quanenix.servicestore.retry.navigation";
    public static final String ACTION_LOGIN_COMPLETE = "action.com.quanenix.servicestore.login.complete";
    public static final String ACTION_TRANSACTION_DETAILS = "action.com.quanenix.servicestore.transaction.details";
    /**
     * This value is a prefix of every other dotted value here. Any match done by prefix instead of
     * equality would also catch those actions.
     */
    public static final String ACTION_SERVICE = "action.com.quanenix.servicestore.service";
    /**
     * From here on, each value is the bare constant name with no prefix. They stay distinct from
     * the dotted group only because none of them contain dots.
     */
    public static final String ACTION_GET_DELEGATION = "ACTION_GET_DELEGATION";
    public static final String ACTION_SELECT_FILE = "ACTION_SELECT_FILE";
    public static final String ACTION_SELECT_FILE_COMPLETE = "ACTION_SELECT_FILE_COMPLETE";
    public static final String ACTION_PANELS_NOT_AVAILABLE = "ACTION_PANELS_NOT_AVAILABLE";
    /**
     * The panel detail actions differ only in SERVICE versus PEOPLE, so a wrong choice delivers
     * the request to the other handler.
     */
    public static final String ACTION_PANEL_SERVICE_PENDING_DETAILS = "ACTION_PANEL_SERVICE_PENDING_DETAILS";
    public static final String ACTION_PANEL_PEOPLE_PENDING_DETAILS = "ACTION_PANEL_PEOPLE_PENDING_DETAILS";
    public static final String ACTION_PRIVACY = "ACTION_PRIVACY";
    /**
     * These four PIN actions are separate values. A handler for one will not see the others.
     */
    public static final String ACTION_PIN_INPUT = "ACTION_PIN_INPUT";
    public static final String ACTION_PIN_CHANGE = "ACTION_PIN_CHANGE";
    public static final String ACTION_PIN_SET = "ACTION_PIN_SET";
    public static final String ACTION_PIN_ENABLE = "ACTION_PIN_ENABLE";

}
