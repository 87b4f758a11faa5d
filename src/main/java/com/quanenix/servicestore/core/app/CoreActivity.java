/*
 * Hosts the app's screens inside one activity. On creation it builds its Dagger component,
 * registers every screen key with a flow navigation object tied to the fl_app_container view, and
 * enters the init state. The init state opens either the loading screen, for an automatic login,
 * or the login screen. Moving to the content state adds a NavigationFragment, whose create and
 * destroy callbacks show or hide the toolbar and unlock or lock the drawer. The navigation object
 * and the message receiver are paused, resumed and destroyed along with the activity, and back
 * presses go to the drawer, then to navigation, then to the system. No instance state is saved or
 * restored, and an activity left stopped longer than a set timeout finishes itself.
 */
package com.quanenix.servicestore.core.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ResTintResources;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResView;
import com.quanenix.servicestore.core.constants.Constants;
import com.quanenix.servicestore.core.utils.AndroidCompatUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.loading.bean.Configuration;
import com.quanenix.servicestore.modules.loading.bean.LoadingParams;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.loading.ui.screen.LoadingScreen;
import com.quanenix.servicestore.modules.loading.ui.screen.LoginScreen;
import com.quanenix.servicestore.modules.localization.bo.TextBo;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.ui.screen.CascadingSingleChoiceDialogFragment;
import com.quanenix.servicestore.modules.message.ui.screen.DynamicCascadingSingleChoiceDialogFragment;
import com.quanenix.servicestore.modules.message.ui.screen.MessageApprovalScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageFilterScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageNotificationScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessagePinScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessagePreProvideInfoScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageProvideInfoScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageTasksScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MobileMessagesScreen;
import com.quanenix.servicestore.modules.message.ui.screen.TabletMessagesScreen;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;
import com.quanenix.servicestore.modules.navigation.bean.UserActionNavigationItem;
import com.quanenix.servicestore.modules.navigation.bo.FlowNavigationBoImpl;
import com.quanenix.servicestore.modules.navigation.bo.NavigationBo;
import com.quanenix.servicestore.modules.navigation.ui.NavigationFragment;
import com.quanenix.servicestore.modules.panel.ui.screen.MobilePanelPeopleDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.MobilePanelServiceDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelMessagePreProvideInfoScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeopleFilterScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeoplePendingDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServiceFilterScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServicePendingDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.TabletPanelPeopleDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.TabletPanelServiceDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectInstancesScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectPeopleScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectServicesScreen;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetFinalScreen;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetInputScreen;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetOneTimeInit;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetOneTimeInput;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetUserScreen;
import com.quanenix.servicestore.modules.passwordreset.ui.QuestionsScreen;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.ui.DescriptionScreen;
import com.quanenix.servicestore.modules.service.ui.ImageGalleryScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceDetailsScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceFilterScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceInstancesScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceRatingsScreen;
import com.quanenix.servicestore.modules.service.ui.ServicesScreen;
import com.quanenix.servicestore.modules.settings.SettingsDelegationScreen;
import com.quanenix.servicestore.modules.settings.ui.screen.SettingsScreen;
import com.quanenix.servicestore.modules.transaction.ui.screen.MobileTransactionsScreen;
import com.quanenix.servicestore.modules.transaction.ui.screen.TabletTransactionsScreen;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionDetailsScreen;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionFilterScreen;

import dagger.components.ActivityComponent;
import dagger.components.DaggerActivityComponent;
import dagger.modules.ActivityModule;

import javax.inject.Inject;

/**
 * Implements the navigation fragment's life cycle listener so the toolbar and drawer follow
 * whether that fragment exists; setState registers this activity as the listener when it adds the
 * fragment.
 */
public class CoreActivity extends AppCompatActivity implements NavigationFragment.NavigationLifeCycleListener {

    // Configuration Object
    @Inject
    protected ConfigurationBo mConfigurationBo;

    // User Object
    @Inject
    protected UserBo mUserBo;

    // Message receiver
    private BaseMessageReceiver mMessageReceiver;

    // Dagger activity component
    private ActivityComponent mActivityComponent;

    // Toolbar
    @BindView(R.id.tb_toolbar)
    Toolbar mToolbar;

    // Drawer layout
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    // Navigation fragment and bo
    private NavigationFragment mNavigationFragment;
    /**
     * Built once in onCreate and set to null in onDestroy. The message details listener and back
     * handling read this field, so they rely on it being assigned after buildNavigationBo returns.
     */
    private NavigationBo mNavigationBo;

    // Receiver
    private BroadcastReceiver timeBroadcastReceiver;

    // Resources
    private Resources mResources;

    //Stop handler
    private Handler mStopHandler;
    /**
     * Posted with a delay by onStop and removed by onStart, so it runs only when the activity
     * stays stopped for the whole timeout. The isFinishing check skips finish on an activity that
     * is already closing.
     */
    private Runnable mStopRunnable = () -> {
        if (!isFinishing()) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Branding is set up before super.onCreate and before the layout is inflated further down,
        // so it is in place ahead of any view creation in this method.
        BrandingBo.getInstance().init(this);

        // Passing null instead of savedInstanceState stops the superclass from restoring saved
        // fragments, so the activity always starts from STATE_INIT rather than from a restored
        // screen stack. The empty onSaveInstanceState overrides below match this.
        super.onCreate(null);
        mActivityComponent = DaggerActivityComponent.builder().
                activityModule(new ActivityModule(this)).
                build();
        // Injection fills mConfigurationBo and mUserBo. It must run before the message handler and
        // setState below, which both use them.
        mActivityComponent.inject(this);

        // Phones are held to portrait; tablets keep whatever orientation the system gives them.
        if (!Globals.isTablet())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //time change receiver
        timeBroadcastReceiver = new TimeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered here and unregistered in onDestroy, so the registration spans this activity's
        // lifetime.
        registerReceiver(timeBroadcastReceiver, intentFilter);

        // Set up bos
        mNavigationBo = buildNavigationBo();
        // The navigation object is built first because the message handler takes it as an
        // argument, along with the injected user and configuration objects.
        mMessageReceiver = new BaseMessageReceiver(new ActivityMessageHandler(this, mNavigationBo, mUserBo, mConfigurationBo));

        // Stop handler
        mStopHandler = new Handler();

        // Set up text manager
        TextBo.getInstance().initialize();

        setContentView(R.layout.activity_main);

        // ButterKnife.bind needs the inflated layout, so it follows setContentView; mToolbar and
        // mDrawerLayout stay null until it runs.
        ButterKnife.bind(this);

        // Until a NavigationFragment is created, the toolbar is hidden and the drawer is locked
        // shut. onNavigationCreate and onNavigationDestroy switch between this state and the
        // visible, unlocked one.
        mToolbar.setVisibility(View.GONE);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns non-null here because setSupportActionBar was just called
        // with the bound toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //noinspection ConstantConditions
        setTitle(null);

        // When the notification helper reports no push support, a short notice is shown over the
        // app container and startup continues anyway.
        if (!checkNotificationAvailability()) {
            Snackbar.make(findViewById(R.id.fl_app_container), R.string.no_push_support, Snackbar.LENGTH_SHORT).show();
        }

        // Startup always ends in the init state, which picks the first screen.
        setState(ApplicationState.STATE_INIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code FILE_REQUEST is handled. On RESULT_OK the returned data URI is forwarded
            // as a string under "key". Cancelled picks send nothing.
            case Constants.FILE_REQUEST: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle args = new Bundle();
                    args.putString("key", data.getDataString());
                    Globals.requestAction("ACTION_SELECT_FILE_COMPLETE", args);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Delegates to the notification object from AndroidCompatUtils; onCreate uses the result only
     * to decide whether to show the no-push notice.
     */
    private boolean checkNotificationAvailability() {
        return AndroidCompatUtils.getNotificationBo().checkNotificationAvailability(this);
    }

    /**
     * Registers every screen under a string key, and callers open screens by these keys, so the
     * spelling must match exactly. Where the tablet and phone branches register different classes
     * under the same key, callers stay the same on both devices. setDialog(Globals.isTablet())
     * shows a screen as a dialog on tablets and as a regular screen on phones. setChild(false) is
     * set only on the services, messages, transactions, panels and settings entries.
     */
    private NavigationBo buildNavigationBo() {
        // Screens are placed into the fl_app_container view through the activity's support
        // fragment manager.
        NavigationBo navigationBo = new FlowNavigationBoImpl(getSupportFragmentManager(), R.id.fl_app_container);

        navigationBo.addItem("navigation.com.quanenix.servicestore.loading", new NavigationItem(LoadingScreen.class));

        NavigationItem loginItem = new NavigationItem(LoginScreen.class);
        // The login entry is the only one flagged as changing the layout.
        loginItem.setChangingLayout(true);
        navigationBo.addItem("navigation.com.quanenix.servicestore.login", loginItem);

        NavigationItem servicesItem = new NavigationItem(ServicesScreen.class, R.string.str_services);
        servicesItem.setChild(false);
        navigationBo.addItem("navigation.com.quanenix.servicestore.services", servicesItem);
        navigationBo.addItem("navigation.com.quanenix.servicestore.service.details", new NavigationItem(ServiceDetailsScreen.class, R.string.str_service_details));
        NavigationItem detailsItem = new NavigationItem(DescriptionScreen.class, R.string.str_description);
        // Description is also the only entry that closes on a touch outside it, which matters only
        // while it is shown as a dialog on tablets.
        detailsItem.setDialog(Globals.isTablet());
        detailsItem.setDialogCancelableOnTouchOutside(true);
        navigationBo.addItem("navigation.com.quanenix.servicestore.details", detailsItem);
        NavigationItem ratingsItem = new NavigationItem(ServiceRatingsScreen.class, R.string.str_ratings);
        ratingsItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.service.details.ratings", ratingsItem);
        NavigationItem categoriesItem = new NavigationItem(ServiceFilterScreen.class, R.string.str_services);
        categoriesItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.service.categories", categoriesItem);

        // On tablets, only the pre-provide-info message screen is registered beside the list, and
        // it is always a dialog. The type-specific message keys exist only on phones, which
        // matches the phone branch of the message details listener below.
        if (Globals.isTablet()) {
            NavigationItem messageListItem = new NavigationItem(TabletMessagesScreen.class, R.string.str_messages);
            messageListItem.setChild(false);
            navigationBo.addItem("navigation.com.quanenix.servicestore.messages", messageListItem);
            NavigationItem messageItem = new NavigationItem(MessagePreProvideInfoScreen.class, R.string.str_message_details);
            messageItem.setDialog(true);
            navigationBo.addItem("navigation.com.quanenix.servicestore.message.pre_provide_info", messageItem);
        } else {
            NavigationItem messageListItem = new NavigationItem(MobileMessagesScreen.class, R.string.str_messages);
            messageListItem.setChild(false);
            navigationBo.addItem("navigation.com.quanenix.servicestore.messages", messageListItem);
            navigationBo.addItem("navigation.com.quanenix.servicestore.message.provide_info", new NavigationItem(MessageProvideInfoScreen.class, R.string.str_message_details));
            navigationBo.addItem("navigation.com.quanenix.servicestore.message.pre_provide_info", new NavigationItem(MessagePreProvideInfoScreen.class, R.string.str_message_details));
            navigationBo.addItem("navigation.com.quanenix.servicestore.message.approval", new NavigationItem(MessageApprovalScreen.class, R.string.str_message_details));
            navigationBo.addItem("navigation.com.quanenix.servicestore.message.tasks", new NavigationItem(MessageTasksScreen.class, R.string.str_message_details));
            navigationBo.addItem("navigation.com.quanenix.servicestore.message.notifications", new NavigationItem(MessageNotificationScreen.class, R.string.str_message_details));
            navigationBo.addItem("navigation.com.quanenix.servicestore.message.pin", new NavigationItem(MessagePinScreen.class, R.string.str_message_details));
        }

        // Message details has no screen class of its own; its listener decides where the bundle
        // goes. If the bundle holds both a service and a check-service result, the
        // pre-provide-info screen opens. Otherwise tablets open or update the messages screen, and
        // phones pick a screen by message type.
        UserActionNavigationItem messageDetails = new UserActionNavigationItem();
        messageDetails.setUserActionListener(new UserActionNavigationItem.UserActionListener() {
            @Override
            public void onUserAction(Bundle bundle) {
                // A missing key gives null from getSerializable, and a single null sends the flow
                // to the device branches below.
                Service service = (Service) bundle.getSerializable("SCREEN_ARG_SERVICE");
                CheckServiceResult result = (CheckServiceResult) bundle.getSerializable("SCREEN_ARG_CHECK_SERVICE_RESULT");
                if (service != null && result != null) {
                    Globals.requestScreen("navigation.com.quanenix.servicestore.message.pre_provide_info", bundle);
                } else {
                    if (Globals.isTablet()) {
                        // Tablet view shows details inside the messages screen
                        String currentScreen = mNavigationBo.getCurrentScreen();
                        // The comparison ignores case. When the messages screen is already
                        // current, the bundle is sent as an action instead of pushing the same
                        // screen again.
                        if (!"navigation.com.quanenix.servicestore.messages".equalsIgnoreCase(currentScreen)) {
                            Globals.requestScreen("navigation.com.quanenix.servicestore.messages", bundle);
                        } else {
                            Globals.requestAction("action.com.quanenix.servicestore.message.details", bundle);
                        }
                    } else {
                        // Mobile view uses type navigation
                        Message message;
                        // Example: a message whose getTypeRes is key_message_type_pin opens the
                        // message.pin key, which phones map to MessagePinScreen. A missing message
                        // or any type not listed leaves the user on the current screen.
                        if ((message = (Message) bundle.getSerializable("SCREEN_ARG_MESSAGE")) != null) {
                            switch (message.getTypeRes()) {
                                case R.string.key_message_type_input:
                                    Globals.requestScreen("navigation.com.quanenix.servicestore.message.provide_info", bundle);
                                    break;

                                case R.string.key_message_type_notify:
                                    Globals.requestScreen("navigation.com.quanenix.servicestore.message.notifications", bundle);
                                    break;

                                case R.string.key_message_type_permission:
                                    Globals.requestScreen("navigation.com.quanenix.servicestore.message.approval", bundle);
                                    break;

                                case R.string.key_message_type_pin:
                                    Globals.requestScreen("navigation.com.quanenix.servicestore.message.pin", bundle);
                                    break;

                                case R.string.key_message_type_tasks:
                                    Globals.requestScreen("navigation.com.quanenix.servicestore.message.tasks", bundle);
                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });
        navigationBo.addItem("navigation.com.quanenix.servicestore.message.details", messageDetails);
        NavigationItem messageFiltersItem = new NavigationItem(MessageFilterScreen.class);
        messageFiltersItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.message.filters", messageFiltersItem);

        if (Globals.isTablet()) {
            NavigationItem transactionListItem = new NavigationItem(TabletTransactionsScreen.class, R.string.str_requests);
            transactionListItem.setChild(false);
            navigationBo.addItem("navigation.com.quanenix.servicestore.transactions", transactionListItem);
            // On tablets, transaction details are not a separate screen: the bundle is sent as an
            // action. Phones open TransactionDetailsScreen under the same key.
            UserActionNavigationItem transactionDetailsItem = new UserActionNavigationItem();
            transactionDetailsItem.setUserActionListener(new UserActionNavigationItem.UserActionListener() {
                @Override
                public void onUserAction(Bundle bundle) {
                    Globals.requestAction("action.com.quanenix.servicestore.transaction.details", bundle);
                }
            });
            navigationBo.addItem("navigation.com.quanenix.servicestore.transaction.details", transactionDetailsItem);
        } else {
            NavigationItem transactionListItem = new NavigationItem(MobileTransactionsScreen.class, R.string.str_requests);
            transactionListItem.setChild(false);
            navigationBo.addItem("navigation.com.quanenix.servicestore.transactions", transactionListItem);
            navigationBo.addItem("navigation.com.quanenix.servicestore.transaction.details", new NavigationItem(TransactionDetailsScreen.class, R.string.str_transaction_details));
        }
        NavigationItem transactionFiltersItem = new NavigationItem(TransactionFilterScreen.class);
        transactionFiltersItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.transaction.filters", transactionFiltersItem);

        NavigationItem resetItem = new NavigationItem(PasswordResetInputScreen.class);
        resetItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.reset.password", resetItem);
        NavigationItem resetUserItem = new NavigationItem(PasswordResetUserScreen.class);
        resetUserItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.reset.user", resetUserItem);
        NavigationItem questionsItem = new NavigationItem(QuestionsScreen.class);
        questionsItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.reset.questions", questionsItem);
        NavigationItem resetDoneItem = new NavigationItem(PasswordResetFinalScreen.class);
        resetDoneItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.reset.complete", resetDoneItem);

        // The gallery is a regular screen on every device.
        navigationBo.addItem("navigation.com.quanenix.servicestore.gallery", new NavigationItem(ImageGalleryScreen.class));

        NavigationItem panelsItem = new NavigationItem(PanelsScreen.class, R.string.str_panels);
        panelsItem.setChild(false);
        navigationBo.addItem("navigation.com.quanenix.servicestore.panels", panelsItem);

        if (Globals.isTablet()) {
            navigationBo.addItem("navigation.com.quanenix.servicestore.panel.service.details", new NavigationItem(TabletPanelServiceDetailsScreen.class, R.string.str_service_details));
            // Same split as transactions: tablets send pending service details as an action, and
            // phones open PanelServicePendingDetailsScreen.
            UserActionNavigationItem pendingServiceDetailsItem = new UserActionNavigationItem();
            pendingServiceDetailsItem.setUserActionListener(new UserActionNavigationItem.UserActionListener() {
                @Override
                public void onUserAction(Bundle bundle) {
                    Globals.requestAction("ACTION_PANEL_SERVICE_PENDING_DETAILS", bundle);
                }
            });
            // This and several panel keys below use URL_ names instead of the navigation prefix,
            // and callers must request these exact strings.
            navigationBo.addItem("URL_PANEL_SERVICE_PENDING_DETAILS", pendingServiceDetailsItem);
        } else {
            navigationBo.addItem("navigation.com.quanenix.servicestore.panel.service.details", new NavigationItem(MobilePanelServiceDetailsScreen.class, R.string.str_service_details));
            navigationBo.addItem("URL_PANEL_SERVICE_PENDING_DETAILS", new NavigationItem(PanelServicePendingDetailsScreen.class, R.string.str_transaction_details));
        }

        NavigationItem svcPanelsItem = new NavigationItem(PanelServiceFilterScreen.class, R.string.str_services_panels);
        svcPanelsItem.setDialog(Globals.isTablet());
        navigationBo.addItem("URL_PANEL_SERVICE_CATEGORIES", svcPanelsItem);
        NavigationItem peoplePanelsItem = new NavigationItem(PanelPeopleFilterScreen.class, R.string.str_people);
        peoplePanelsItem.setDialog(Globals.isTablet());
        navigationBo.addItem("URL_PANEL_PEOPLE_ORGANIZATIONS", peoplePanelsItem);

        if (Globals.isTablet()) {
            navigationBo.addItem("URL_PANEL_PERSON_DETAILS", new NavigationItem(TabletPanelPeopleDetailsScreen.class, R.string.str_person_details));
            // Tablets send pending person details as an action; phones open
            // PanelPeoplePendingDetailsScreen under the same key.
            UserActionNavigationItem pendingPeopleDetailsItem = new UserActionNavigationItem();
            pendingPeopleDetailsItem.setUserActionListener(new UserActionNavigationItem.UserActionListener() {
                @Override
                public void onUserAction(Bundle bundle) {
                    Globals.requestAction("ACTION_PANEL_PEOPLE_PENDING_DETAILS", bundle);
                }
            });
            navigationBo.addItem("URL_PANEL_PERSON_PENDING_DETAILS", pendingPeopleDetailsItem);
        } else {
            navigationBo.addItem("URL_PANEL_PERSON_DETAILS", new NavigationItem(MobilePanelPeopleDetailsScreen.class, R.string.str_person_details));
            navigationBo.addItem("URL_PANEL_PERSON_PENDING_DETAILS", new NavigationItem(PanelPeoplePendingDetailsScreen.class, R.string.str_transaction_details));
        }

        navigationBo.addItem("URL_PANEL_SELECT_SERVICES", new NavigationItem(PanelSelectServicesScreen.class, R.string.str_panel_select_services));
        navigationBo.addItem("URL_PANEL_SELECT_PEOPLE", new NavigationItem(PanelSelectPeopleScreen.class, R.string.str_panel_select_people));

        NavigationItem panelPreProvideItem = new NavigationItem(PanelMessagePreProvideInfoScreen.class, R.string.str_message_details);
        panelPreProvideItem.setDialog(Globals.isTablet());
        navigationBo.addItem("URL_PANEL_PRE_PROVIDE", panelPreProvideItem);

        NavigationItem resetOneTimeInitItem = new NavigationItem(PasswordResetOneTimeInit.class);
        resetOneTimeInitItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.reset.onetime.init", resetOneTimeInitItem);
        NavigationItem resetOneTimeItem = new NavigationItem(PasswordResetOneTimeInput.class);
        resetOneTimeItem.setDialog(Globals.isTablet());
        navigationBo.addItem("navigation.com.quanenix.servicestore.reset.onetime.input", resetOneTimeItem);

        NavigationItem settingsItem = new NavigationItem(SettingsScreen.class, R.string.str_settings);
        settingsItem.setChild(false);
        navigationBo.addItem("navigation.com.quanenix.servicestore.settings", settingsItem);

        // Service instances follow the dialog-on-tablet rule. The panel instance picker and
        // delegation settings are regular screens on every device.
        NavigationItem serviceInstances = new NavigationItem(ServiceInstancesScreen.class, R.string.str_service_deliveries);
        serviceInstances.setDialog(Globals.isTablet());
        navigationBo.addItem("URL_SERVICE_DETAILS_INSTANCES", serviceInstances);
        navigationBo.addItem("URL_PANEL_SELECT_INSTANCES", new NavigationItem(PanelSelectInstancesScreen.class, R.string.str_panel_select_deliveries));

        navigationBo.addItem("URL_SETTINGS_DELEGATION", new NavigationItem(SettingsDelegationScreen.class, R.string.str_delegation));

        // Both cascading single-choice pickers are dialogs on every device, unlike the entries
        // above that depend on Globals.isTablet().
        NavigationItem cascadingSingleChoiceItem = new NavigationItem(CascadingSingleChoiceDialogFragment.class);
        cascadingSingleChoiceItem.setDialog(true);
        navigationBo.addItem("URL_SINGLE_CHOICE_MULTI_LEVEL", cascadingSingleChoiceItem);

        NavigationItem dynamicCascadingSingleItem = new NavigationItem(DynamicCascadingSingleChoiceDialogFragment.class);
        dynamicCascadingSingleItem.setDialog(true);
        navigationBo.addItem("URL_SINGLE_CHOICE_MULTI_LEVEL_DYNAMIC", dynamicCascadingSingleItem);

        return navigationBo;
    }

    /**
     * Switches between the login flow and the main content. STATE_INIT can run again after content
     * was shown; it then removes the navigation fragment and clears loaded data. STATE_CONTENT
     * adds the navigation fragment.
     */
    public void setState(ApplicationState state) {
        FragmentManager manager = getSupportFragmentManager();
        switch (state) {
            case STATE_INIT:
                // Check to see if user data is valid
                UserBase userBase = mUserBo.getUser();
                // Automatic login needs a stored user with remember-me on, no session timeout and
                // a non-empty password. Example: with remember-me true, a valid session, a
                // password and a stored configuration, the loading screen opens with
                // SCREEN_ARG_LOADING_PARAMS and SCREEN_ARG_AUTO_LOAD. A null configuration alone
                // sends the user to the login screen with SCREEN_ARG_LOGIN_PARAMS.
                boolean autoLogin = userBase != null && userBase.isRememberMe() && !userBase.isSessionTimeout() && !TextUtils.isEmpty(userBase.getPassword());

                // Unload fragment if it exists
                boolean logout = mNavigationFragment != null;
                // A non-null fragment means content was shown earlier. commitNow removes it
                // synchronously, so it is gone before the first screen is requested below.
                if (logout) {
                    manager.beginTransaction().remove(mNavigationFragment).commitNow();
                    mNavigationFragment = null;
                }

                // Clear the app instance of data
                DataManager.getInstance().setConfiguration(null);
                // Configuration, branding, reset settings and mobile security are all set to null,
                // so none of these four values from the previous session remain in DataManager.
                DataManager.getInstance().setBranding(null);
                DataManager.getInstance().setResetSettings(null);
                DataManager.getInstance().setMobileSecurity(null);

                // Get config info
                Configuration configuration = mConfigurationBo.getConfiguration();
                Bundle args = new Bundle();

                // Both cases carry a LoadingParams built from the same configuration and user,
                // either of which may be null. Only the bundle key differs, so the target screen
                // must read the key that matches it.
                args.putSerializable(autoLogin && configuration != null ? "SCREEN_ARG_LOADING_PARAMS" : "SCREEN_ARG_LOGIN_PARAMS",
                        new LoadingParams(configuration, userBase));
                if (autoLogin && configuration != null) {
                    args.putSerializable("SCREEN_ARG_AUTO_LOAD", true);
                }

                if (autoLogin && configuration != null) {
                    // Got config info and user can be logged in automatically
                } else {
                    // Auto login is not possible so get rid of any intent data
                    Intent intent = getIntent();
                    // The messages extra is what onNewIntent reacts to. Without automatic login it
                    // is removed, so the intent no longer carries it.
                    if (intent != null && intent.hasExtra("messages")) {
                        intent.removeExtra("messages");
                    }
                }

                // Set flag so we'll do a real sync
                Globals.setSyncNextCall();

                // The screen is chosen under the same condition that picked the bundle keys above,
                // so the keys and the screen always agree.
                Globals.requestFirstScreen(autoLogin && configuration != null ? "navigation.com.quanenix.servicestore.loading" : "navigation.com.quanenix.servicestore.login",
                        false, args);
                break;

            case STATE_CONTENT:
                // Load the navigation fragment
                mNavigationFragment = new NavigationFragment();
                // The listener is set before the commit so callbacks from the new fragment reach
                // this activity. replace swaps out any fragment already in
                // fl_navigation_container, and commitNow applies it at once.
                mNavigationFragment.setLifeCycleListener(this);
                manager.beginTransaction().
                        replace(R.id.fl_navigation_container, mNavigationFragment).
                        commitNow();
                break;

            default:
                break;
        }
    }

    @Override
    public void onNavigationDestroy() {
        // Returns the toolbar and drawer to the state onCreate set up: toolbar hidden and drawer
        // locked closed.
        mToolbar.setVisibility(View.GONE);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onNavigationCreate() {
        // Built before any login, the toolbar takes the branding of the server now logged in to.
        ((ResView) mToolbar).refreshStyle();
        mToolbar.setVisibility(View.VISIBLE);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    protected void onDestroy() {
        // Stop and remove any requests
        super.onDestroy();
        // Cancels every request still held by RequestManager once the activity goes away.
        RequestManager.getInstance().cancelAll();

        // User has not set remember me so let's clear the user object
        UserBase userBase = DataManager.getInstance().getUser();
        if (userBase != null && !userBase.isRememberMe()) {
            mUserBo.logout(false);
        }

        // Release the objects
        DataManager.getInstance().destroy();
        // These releases mirror the setup in onCreate. The user is read above, before
        // DataManager.destroy runs, and the fields are then nulled so this instance no longer
        // holds them.
        mMessageReceiver.onDestroy();
        mMessageReceiver = null;
        mNavigationBo.onDestroy();
        mNavigationBo = null;

        // Unregister the receiver
        unregisterReceiver(timeBroadcastReceiver);
        // unregisterReceiver pairs with the registration in onCreate; this is the only place the
        // receiver is unregistered.
        timeBroadcastReceiver = null;
    }

    @Override
    protected void onPause() {
        // Both helpers pause before the superclass pauses and resume after it resumes, so they are
        // active only between super.onResume and super.onPause.
        mMessageReceiver.onPause();
        mNavigationBo.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMessageReceiver.onResume();
        mNavigationBo.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying the messages extra opens the message list, but only when a stored
        // user has a session that has not timed out. The extra is removed first, so it is handled
        // once.
        if (intent.hasExtra("messages")) {
            // Remove messages
            intent.removeExtra("messages");

            // Check for a valid user
            mUserBo.getUser();
            UserBase userBase = DataManager.getInstance().getUser();
            if (userBase != null && !userBase.isSessionTimeout()) {
                Globals.setMenuVisible(false);
                Globals.requestScreen("navigation.com.quanenix.servicestore.messages");
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressed(null);
    }
    /**
     * Passes args on to the navigation object. An open drawer is closed first, but only while the
     * navigation fragment exists. Otherwise the navigation object handles back, and when it
     * returns false the default behaviour runs, which can finish the activity.
     */
    public void onBackPressed(Bundle args) {
        if (mNavigationFragment != null && mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else
        if (!mNavigationBo.onBackPressed(null, args)) {
            super.onBackPressed();
        }
    }

    /**
     * Left empty so no state is saved; together with super.onCreate(null), the activity never
     * restores a previous screen stack.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Do nothing
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Do nothing
    }

    @Override
    public Resources getResources() {

        // The wrapper is created on the first call and the same instance is returned afterwards,
        // so every resource lookup through this activity goes through ResTintResources.
        if(mResources == null) {
            mResources = new ResTintResources(this, super.getResources());
        }
        return mResources;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Example: if the activity stays stopped for BACKGROUND_KILL_TIMEOUT milliseconds, the
        // runnable finishes it. Returning earlier runs onStart, which removes the pending
        // runnable.
        mStopHandler.postDelayed(mStopRunnable, Constants.BACKGROUND_KILL_TIMEOUT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // removeCallbacks drops every pending copy of the runnable, so one start cancels all the
        // posts left by earlier stops.
        mStopHandler.removeCallbacks(mStopRunnable);
    }

    /**
     * Returns the component built in onCreate, so callers get null before onCreate has run.
     */
    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    /**
     * The two states accepted by setState.
     */
    public enum ApplicationState {
        STATE_INIT, STATE_CONTENT
    }

    // A clock or time zone change re-renders the current screen, so shown times follow it.
    static class TimeBroadcastReceiver extends BroadcastReceiver {
        /**
         * Being static, the receiver holds no reference to the activity that registered it.
         */
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            Globals.refreshCurrentScreen();
        }
    }

    /**
     * Only forwards to the superclass, which in the support FragmentActivity passes results on to
     * fragments that made the permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
