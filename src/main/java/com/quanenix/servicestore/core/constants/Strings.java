/*
 * Holds the string pieces that callers join into dotted identifiers for actions and navigation.
 * BASE is the package-style root. ACTIONS_BASE and NAVIGATION_BASE put a kind word in front of it,
 * and every other constant is a suffix that begins with a dot. All of them are compile-time
 * constants, so joining them with other constants folds into a single literal and initialization
 * order never matters.
 */
package com.quanenix.servicestore.core.constants;

/**
 * Shared action-string parts. Suffixes start with a dot, so they join to a base or each other
 * without separators: ACTIONS_BASE + LOGIN + SCREEN gives
 * "action.com.quanenix.servicestore.login.screen".
 */
public class Strings {

    // Base
    public static final String BASE = "com.quanenix.servicestore";

    /**
     * Evaluates to "action.com.quanenix.servicestore". BASE has no trailing dot, so each appended
     * suffix supplies the only separator; adding another dot anywhere would make an empty segment
     * such as "servicestore..login".
     */
    public static final String ACTIONS_BASE = "action." + BASE;
    /**
     * Generic UI and verb suffixes that can be chained in any order after a base, e.g.
     * ACTIONS_BASE + DIALOG + DISMISS gives "action.com.quanenix.servicestore.dialog.dismiss".
     */
    public static final String SCREEN = ".screen";
    public static final String SHOW = ".show";
    public static final String PANEL = ".panel";
    public static final String DIALOG = ".dialog";
    public static final String NAVIGATION = ".navigation";
    public static final String OPEN = ".open";
    public static final String MENU = ".menu";
    public static final String ADD = ".add";
    public static final String REFRESH = ".refresh";
    public static final String CHANGE = ".change";
    public static final String BACK = ".back";
    public static final String SELECT = ".select";
    public static final String GALLERY = ".gallery";
    public static final String SET = ".set";
    public static final String PICKER = ".picker";
    public static final String REQUEST = ".request";
    public static final String COMPLETE = ".complete";
    public static final String CANCEL = ".cancel";
    public static final String SINGLE = ".single";
    public static final String FINISH = ".finish";
    public static final String ACTIONBAR = ".actionbar";
    public static final String MESSAGE = ".message";
    public static final String DISMISS = ".dismiss";
    public static final String RETRY = ".retry";
    public static final String MESSAGES = ".messages";
    public static final String TRANSACTION = ".transaction";
    public static final String ENABLED = ".enabled";
    public static final String VISIBLE = ".visible";

    public static final String LOGIN = ".login";
    public static final String LOGOUT = ".logout";
    public static final String CATEGORIES = ".categories";
    public static final String SERVICES = ".services";
    public static final String PROVIDE_INFO = ".provide_info";
    public static final String PRE_PROVIDE_INFO = ".pre_provide_info";
    public static final String SERVICE = ".service";
    public static final String TASKS = ".tasks";
    public static final String DETAILS = ".details";
    public static final String QUESTIONS = ".questions";
    public static final String FILTERS = ".filters";
    public static final String DATE = ".date";
    public static final String APPROVAL = ".approval";
    /**
     * Unlike the others this spans two segments, so ACTIONS_BASE + BACK_TO + SCREEN gives
     * "action.com.quanenix.servicestore.back.to.screen".
     */
    public static final String BACK_TO = ".back.to";
    public static final String TIME = ".time";
    public static final String TRANSACTIONS = ".transactions";
    public static final String RATINGS = ".ratings";

    /**
     * Suffixes for settings, session and user state. They follow the same leading-dot rule, so
     * they also join directly onto ACTIONS_BASE or NAVIGATION_BASE.
     */
    public static final String SETTINGS = ".settings";
    public static final String SERVER = ".server";
    public static final String URL = ".url";
    public static final String LANGUAGE = ".language";
    public static final String PASSWORD = ".password";
    public static final String TIMEOUT = ".timeout";
    public static final String SESSION = ".session";
    public static final String USER = ".user";
    public static final String INIT = ".init";
    public static final String LIST = ".list";
    public static final String COUNT = ".count";
    public static final String FIRST = ".first";
    public static final String DESCRIPTION = ".description";
    public static final String NOTIFICATIONS = ".notifications";
    public static final String PIN = ".pin";
    public static final String LOADING = ".loading";
    public static final String ONETIME = ".onetime";
    public static final String INPUT = ".input";
    public static final String TITLE = ".title";
    public static final String INCOMPATIBLE = ".incompatible";
    public static final String PANELS = ".panels";

    /**
     * Evaluates to "navigation.com.quanenix.servicestore". It differs from ACTIONS_BASE only in
     * the first segment, so the same suffix chain gives distinct action and navigation names.
     */
    public static final String NAVIGATION_BASE = "navigation." + BASE;

}
