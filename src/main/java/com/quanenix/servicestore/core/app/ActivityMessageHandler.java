/*
 * Turns app-wide action messages into UI work for one CoreActivity: screen navigation through
 * NavigationBo, dialogs, title and action bar changes, language switching, PIN prompts, service
 * request, open and cancel flows, logout and delayed service refreshes. handleMessage picks a
 * handler from the intent action, and each of those actions is listed in getEventFilter. Most
 * handlers end in showDialog. showDialog dismisses the previously tracked dialog first, so only
 * one dialog is tracked in dialogFragment at a time. The last screen-add or back request is kept
 * in lastIntent and lastBundle so a retry-navigation message can replay it. Replies from the
 * business objects arrive in RequestHandler callbacks and often come back in through
 * Globals.requestAction, so several flows span more than one message.
 */
package com.quanenix.servicestore.core.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.os.ResultReceiver;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.constants.Constants;
import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;
import com.quanenix.servicestore.core.ui.dialog.ActionDialog;
import com.quanenix.servicestore.core.ui.dialog.BaseDialog;
import com.quanenix.servicestore.core.ui.dialog.DatePickerDialog;
import com.quanenix.servicestore.core.ui.dialog.MessageDialog;
import com.quanenix.servicestore.core.ui.dialog.ProgressDialog;
import com.quanenix.servicestore.core.ui.dialog.SingleChoiceDialogFragment;
import com.quanenix.servicestore.core.ui.dialog.TimePickerDialog;
import com.quanenix.servicestore.core.utils.AndroidCompatUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.loading.bean.Delegation;
import com.quanenix.servicestore.modules.loading.bean.Versioning;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.loading.ui.dialog.ChangePinDialog;
import com.quanenix.servicestore.modules.loading.ui.dialog.InputPinDialog;
import com.quanenix.servicestore.modules.loading.ui.dialog.PinDialog;
import com.quanenix.servicestore.modules.loading.ui.dialog.SetPinDialog;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.localization.bo.TextBo;
import com.quanenix.servicestore.modules.message.ui.screen.CascadingSingleChoiceDialogFragment;
import com.quanenix.servicestore.modules.message.ui.screen.DynamicCascadingSingleChoiceDialogFragment;
import com.quanenix.servicestore.modules.navigation.bo.NavigationBo;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.v2.CancelServiceResult;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;
import com.quanenix.servicestore.modules.service.utils.ServiceActionContainer;
import com.quanenix.servicestore.modules.service.utils.ServiceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound to a single activity for its lifetime; onDestroy drops that activity reference, after
 * which any handler that touches mActivity would throw.
 */
public class ActivityMessageHandler implements BaseMessageReceiver.MessageHandler {

    // ui
    private CoreActivity mActivity;
    /**
     * The one dialog this handler tracks. showDialog replaces it and dismissDialog clears it, so
     * the dismiss action only closes dialogs that were opened through showDialog.
     */
    private BaseDialog dialogFragment;
    /**
     * Title resource last applied by handleChangeTitle, with 0 meaning none yet. It is applied
     * again after a language change so the title is resolved in the new language.
     */
    private int lastTitle = 0;
    // last request
    private Intent lastIntent;
    private Bundle lastBundle;
    // handlers
    private Handler mHandler = new Handler();
    /**
     * The pending delayed refresh, kept so that a newer delayed refresh or a logout can cancel it
     * with removeCallbacks.
     */
    private Runnable mRefreshServiceRunnable;
    // BO's
    private NavigationBo mNavigationBo;
    private ConfigurationBo mConfigurationBo;
    private UserBo mUserBo;
    private AbsNotificationBo mNotificationBo;

    /**
     * The navigation, user and configuration objects come from the caller, while the notification
     * object is fetched from AndroidCompatUtils.
     */
    public ActivityMessageHandler(
            CoreActivity mainActivity, NavigationBo navigationBo, UserBo userBo, ConfigurationBo configurationBo
    ) {
        this.mActivity = mainActivity;
        this.mNavigationBo = navigationBo;
        this.mConfigurationBo = configurationBo;
        this.mUserBo = userBo;
        this.mNotificationBo = AndroidCompatUtils.getNotificationBo();
    }

    @Override
    public IntentFilter getEventFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.com.quanenix.servicestore.screen.add.first");
        filter.addAction("action.com.quanenix.servicestore.screen.add");
        filter.addAction("action.com.quanenix.servicestore.dialog.loading");
        filter.addAction("action.com.quanenix.servicestore.dialog.show");
        filter.addAction("action.com.quanenix.servicestore.dialog.dismiss");
        filter.addAction("action.com.quanenix.servicestore.back");
        filter.addAction("action.com.quanenix.servicestore.back.to");
        filter.addAction("action.com.quanenix.servicestore.title.set");
        filter.addAction("action.com.quanenix.servicestore.login.complete");
        filter.addAction("action.com.quanenix.servicestore.language.set");
        filter.addAction("action.com.quanenix.servicestore.language.set.complete");
        filter.addAction("action.com.quanenix.servicestore.session.timeout");
        filter.addAction("action.com.quanenix.servicestore.retry.url");
        filter.addAction("action.com.quanenix.servicestore.retry.navigation");
        filter.addAction("action.com.quanenix.servicestore.actionbar.visible");
        filter.addAction("action.com.quanenix.servicestore.service");
        filter.addAction("action.com.quanenix.servicestore.service.change");
        filter.addAction("action.com.quanenix.servicestore.dialog.picker.time");
        filter.addAction("action.com.quanenix.servicestore.dialog.picker.date");
        filter.addAction("action.com.quanenix.servicestore.dialog.picker.single");
        filter.addAction("action.com.quanenix.servicestore.screen.refresh");
        filter.addAction("action.com.quanenix.servicestore.server.incompatible");
        filter.addAction("action.com.quanenix.servicestore.logout");
        filter.addAction("ACTION_PANELS_NOT_AVAILABLE");
        filter.addAction("ACTION_SELECT_FILE");
        filter.addAction("ACTION_PIN_SET");
        filter.addAction("ACTION_PIN_CHANGE");
        filter.addAction("ACTION_PIN_INPUT");
        filter.addAction("ACTION_GET_DELEGATION");
        filter.addAction("ACTION_DIALOG_PICKER_SINGLE_CASCADING");
        filter.addAction("ACTION_DIALOG_PICKER_SINGLE_CASCADING_DYNAMIC");
        filter.addAction("ACTION_PRIVACY");
        return filter;
    }

    @Override
    public boolean canRemoveDuplicateMessages() {
        return false;
    }

    @Override
    public boolean isDestroyable() {
        return true;
    }

    @Override
    public void onDestroy() {
        mActivity = null;
        if (dialogFragment != null) {
            dialogFragment = null;
        }
    }

    @Override
    public void handleMessage(@NonNull Intent intent, @NonNull Bundle bundle) {
        if (intent.getAction().equalsIgnoreCase("action.com.quanenix.servicestore.retry.navigation")) {
            Bundle localBundle = lastBundle;
            Intent localIntent = lastIntent;
            lastBundle = null;
            lastIntent = null;
            if (localBundle != null && localIntent != null) {
                handleMessage(localIntent, localBundle);
            }
        } else {
            switch (intent.getAction()) {
                case "action.com.quanenix.servicestore.screen.add.first":
                    // Saved so that a later retry.navigation message can replay this request.
                    lastBundle = bundle;
                    lastIntent = intent;
                    // Differs from screen.add below only in the CLEAR mode handed to NavigationBo:
                    // STACK here, NONE there.
                    mNavigationBo.handleScreenRequest(intent, NavigationBo.CLEAR.STACK);
                    break;
                case "action.com.quanenix.servicestore.screen.add":
                    lastBundle = bundle;
                    lastIntent = intent;
                    mNavigationBo.handleScreenRequest(intent, NavigationBo.CLEAR.NONE);
                    break;
                case "action.com.quanenix.servicestore.dialog.loading":
                    handleShowLoading(bundle);
                    break;
                case "action.com.quanenix.servicestore.dialog.show":
                    handleShowDialog(bundle);
                    break;
                case "action.com.quanenix.servicestore.dialog.dismiss":
                    dismissDialog();
                    break;
                case "action.com.quanenix.servicestore.back":
                    // Unlike the screen actions, back requests are saved after they have been
                    // handled.
                    handleBack(bundle);
                    lastBundle = bundle;
                    lastIntent = intent;
                    break;
                case "action.com.quanenix.servicestore.back.to":
                    handleBackTo(intent);
                    lastBundle = bundle;
                    lastIntent = intent;
                    break;
                case "action.com.quanenix.servicestore.title.set":
                    handleChangeTitle(bundle);
                    break;
                case "action.com.quanenix.servicestore.login.complete":
                    // Switches the activity to its content state once login is reported finished.
                    mActivity.setState(CoreActivity.ApplicationState.STATE_CONTENT);
                    break;
                case "action.com.quanenix.servicestore.language.set":
                    // show language dialog
                    handleLanguageChange();
                    break;
                case "action.com.quanenix.servicestore.language.set.complete":
                    // called after a language was chosen in the language dialog
                    int position = bundle.getInt("ARG_INT", 0);
                    // The title, navigation and notification updates run only when setLanguage
                    // returns true.
                    if (TextBo.getInstance().setLanguage(position)) {
                        // update ui
                        if (lastTitle != 0) {
                            mActivity.setTitle(lastTitle);
                        }
                        // The same rebind that screen.refresh triggers, run here so the current
                        // screens pick up the new language.
                        mNavigationBo.onBind();
                        // update Android Notifications
                        mNotificationBo.updateNotification(position);
                    }
                    break;
                case "action.com.quanenix.servicestore.session.timeout":
                    handleSessionTimeout(bundle);
                    break;
                case "action.com.quanenix.servicestore.retry.url":
                    handleRetryUrl(bundle);
                    break;
                case "action.com.quanenix.servicestore.actionbar.visible":
                    handlerActionBarVisibility(bundle);
                    break;
                case "action.com.quanenix.servicestore.service":
                    handleServiceAction(bundle);
                    break;
                case "action.com.quanenix.servicestore.service.change":
                    handleServiceRefresh(bundle);
                    break;
                case "action.com.quanenix.servicestore.dialog.picker.time":
                    handleTimePickerRequest(bundle);
                    break;
                case "action.com.quanenix.servicestore.dialog.picker.date":
                    handleDatePickerRequest(bundle);
                    break;
                case "action.com.quanenix.servicestore.dialog.picker.single":
                    handleSingleChoiceDialogRequest(bundle);
                    break;
                case "action.com.quanenix.servicestore.screen.refresh":
                    // Rebinds the current navigation without changing the screen stack.
                    mNavigationBo.onBind();
                    break;
                case "action.com.quanenix.servicestore.server.incompatible":
                    handleIncompatibleServer(bundle);
                    break;
                case "action.com.quanenix.servicestore.logout":
                    handleLogout(bundle);
                    break;
                case "ACTION_PANELS_NOT_AVAILABLE":
                    handlePanelsNotAvailable();
                    break;
                case "ACTION_SELECT_FILE":
                    handleSelectFile();
                    break;
                case "ACTION_PIN_SET":
                    handlePinDialog(new SetPinDialog(), bundle);
                    break;
                case "ACTION_PIN_CHANGE":
                    handlePinDialog(new ChangePinDialog(), bundle);
                    break;
                case "ACTION_PIN_INPUT":
                    handlePinDialog(new InputPinDialog(), bundle);
                    break;
                case "ACTION_GET_DELEGATION":
                    handleGetDelegation();
                    break;
                case "ACTION_DIALOG_PICKER_SINGLE_CASCADING_DYNAMIC":
                    handleSingleChoiceCascadingDynamic(bundle);
                    break;
                case "ACTION_DIALOG_PICKER_SINGLE_CASCADING":
                    handleSingleChoiceCascading(bundle);
                    break;
                case "ACTION_PRIVACY":
                    handleShowPrivacy();
                    break;
                default:
                    break;
            }
        }
    }

    private void handleShowPrivacy() {
        // Opens a fixed external privacy-policy address through Globals.openExternalUrl.
        Globals.openExternalUrl(mActivity, "https://www.vendor.example/company/legal/privacy-policy");
    }

    /**
     * Shows a ScreenDialogWrapper, then adds the cascading picker as its child fragment, with the
     * incoming bundle as the picker's arguments. The order matters. showDialog only commits the
     * dialog's fragment transaction, and executePendingTransactions runs it so the wrapper is
     * attached before its child fragment manager is used. commitNow then adds the picker
     * synchronously into fl_dialog_container.
     */
    private void handleSingleChoiceCascading(Bundle bundle) {
        ScreenDialogWrapper dialog = new ScreenDialogWrapper();
        dialog.setCancelableOnTouchOutside(false);
        dialog.setUseSuperOnBackPressed(true);

        CascadingSingleChoiceDialogFragment scdf = new CascadingSingleChoiceDialogFragment();
        scdf.setArguments(bundle);

        showDialog(dialog);

        mActivity.getSupportFragmentManager().executePendingTransactions();
        dialog.getChildFragmentManager().beginTransaction().add(R.id.fl_dialog_container, scdf, null).commitNow();
    }

    /**
     * The same show, execute and commitNow sequence as handleSingleChoiceCascading, but with the
     * dynamic cascading picker.
     */
    private void handleSingleChoiceCascadingDynamic(Bundle bundle) {
        ScreenDialogWrapper dialog = new ScreenDialogWrapper();
        dialog.setCancelableOnTouchOutside(false);
        dialog.setUseSuperOnBackPressed(true);

        DynamicCascadingSingleChoiceDialogFragment scdf = new DynamicCascadingSingleChoiceDialogFragment();
        scdf.setArguments(bundle);

        showDialog(dialog);

        mActivity.getSupportFragmentManager().executePendingTransactions();
        dialog.getChildFragmentManager().beginTransaction().add(R.id.fl_dialog_container, scdf, null).commitNow();
    }


    /**
     * Fetches the delegation asynchronously. A null result shows a not-allowed alert. Otherwise
     * the delegation settings screen is requested with the result under SCREEN_ARG_DELEGATION.
     * Only onSuccess is overridden here, so errors get whatever RequestHandler does by default.
     */
    private void handleGetDelegation() {
        mUserBo.getDelegation(new RequestHandler<Delegation>() {
            @Override
            public void onSuccess(Delegation result) {
                if (result == null) {
                    // The alert is posted through mHandler so it runs on that handler's thread,
                    // while the screen request in the other branch is made directly from the
                    // callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Globals.showAlert(R.string.str_operation_not_allowed);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SCREEN_ARG_DELEGATION", result);
                    Globals.requestScreen("URL_SETTINGS_DELEGATION", bundle);
                }
            }
        });
    }

    /**
     * Wires the PinHandler from the bundle to the dialog buttons. Positive reports true and cancel
     * reports false. For a ChangePinDialog the remove button also reports true. Without a handler
     * in the bundle the dialog is still shown, just without these actions.
     */
    private void handlePinDialog(PinDialog dialog, Bundle bundle) {
        PinHandler pinHandler = (PinHandler) bundle.getSerializable("ARG_PIN_HANDLER");
        if (pinHandler != null) {
            dialog.setPositiveAction(() -> pinHandler.onResult(true));
            dialog.setNegativeAction(R.string.str_cancel, () -> pinHandler.onResult(false));
            if (dialog instanceof ChangePinDialog) {
                dialog.setNeutralAction(R.string.str_pin_remove, () -> pinHandler.onResult(true));
            }
        }
        showDialog(dialog);
    }

    private void handleSelectFile() {
        List<Intent> intentList = new ArrayList<>();

        Intent intentGetContent = new Intent(Intent.ACTION_GET_CONTENT);
        intentGetContent.setType("*/*");
        intentGetContent.addCategory(Intent.CATEGORY_OPENABLE);
        intentList.add(intentGetContent);

        // The picked file is delivered to the activity's onActivityResult under request code FILE_REQUEST.
        mActivity.startActivityForResult(Globals.buildChooserIntent(mActivity, intentList), Constants.FILE_REQUEST);
    }

    /**
     * Cancels any pending delayed service refresh first so it cannot fire after logout, then logs
     * out and returns the activity to STATE_INIT. ARG_BOOLEAN true marks an offline logout, which
     * keeps the stored security PIN. A false or missing flag clears the PIN before logging out.
     */
    private void handleLogout(@NonNull Bundle bundle) {
        if (mRefreshServiceRunnable != null) {
            mHandler.removeCallbacks(mRefreshServiceRunnable);
        }
        boolean isOfflineLogout = bundle.getBoolean("ARG_BOOLEAN");
        if (!isOfflineLogout) {
            mConfigurationBo.clearSecurityPin();
        }
        mUserBo.logout(isOfflineLogout);
        mActivity.setState(CoreActivity.ApplicationState.STATE_INIT);
    }

    /**
     * A positive ARG_LONG defers the refresh. Any earlier pending refresh is cancelled, and after
     * that many milliseconds the same bundle is sent again as service.change. For example,
     * ARG_LONG 5000 gives one re-send after five seconds, which then reaches refreshService. Zero,
     * negative or missing values refresh at once, and only the latest delayed request survives.
     */
    private void handleServiceRefresh(@NonNull final Bundle bundle) {
        long delay = bundle.getLong("ARG_LONG", 0);
        if (delay > 0) {
            if (mRefreshServiceRunnable != null) {
                mHandler.removeCallbacks(mRefreshServiceRunnable);
            }
            mRefreshServiceRunnable = new Runnable() {
                @Override
                public void run() {
                    // Setting the delay to 0 before re-sending makes the second pass take the
                    // immediate branch instead of scheduling itself again.
                    bundle.putLong("ARG_LONG", 0);
                    Globals.requestAction("action.com.quanenix.servicestore.service.change", bundle);
                }
            };
            mHandler.postDelayed(mRefreshServiceRunnable, delay);
        } else {
            refreshService(bundle);
        }
    }

    /**
     * Loads a fresh copy of the service by id, passing ARG_BOOLEAN through to getService. It then
     * copies that copy into the existing object, so every holder of that same instance sees the
     * new state, and broadcasts service.change.complete with the original bundle. Without a
     * service in ARG_SERIALIZABLE no request is made.
     */
    private void refreshService(Bundle bundle) {
        final Service service = (Service) bundle.getSerializable("ARG_SERIALIZABLE");
        if (service != null) {
            ServiceBo serviceBo = new ServiceBo();
            serviceBo.getService(service.getId(), bundle.getBoolean("ARG_BOOLEAN"), new RequestHandler<Service>() {
                @Override
                public void onSuccess(Service serviceCopy) {
                    ServiceUtils.copyService(serviceCopy, service);
                    Globals.requestAction("action.com.quanenix.servicestore.service.change.complete", bundle);
                }
            });
        }
    }

    /**
     * Shows a non-cancelable dialog. When the bundle carries a Versioning whose getGooglePlay
     * value is not empty, an update button opens that address with ACTION_VIEW. The button then
     * finishes the activity whether or not the start succeeded. Otherwise no update button is
     * added.
     */
    private void handleIncompatibleServer(@NonNull Bundle bundle) {
        ActionDialog actionDialog = new ActionDialog();
        actionDialog.setMessageRes(R.string.str_server_incompatible);
        actionDialog.setCancelable(false);
        if (bundle.containsKey("ARG_SERIALIZABLE")) {
            Versioning versioning = (Versioning) bundle.getSerializable("ARG_SERIALIZABLE");
            if (!TextUtils.isEmpty(versioning.getGooglePlay())) {
                actionDialog.setNeutralAction(R.string.str_update, new ActionDialog.ActionHandler() {
                    @Override
                    public void onAction() {
                        try {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                            marketIntent.setData(Uri.parse(versioning.getGooglePlay()));
                            mActivity.startActivity(marketIntent);
                        } catch (Exception ignore) {
                            // do nothing
                        }
                        mActivity.finish();
                    }
                });
            }
        }
        showDialog(actionDialog);
    }

    /**
     * Non-cancelable. Its only wired action navigates back through Globals.goBack.
     */
    private void handlePanelsNotAvailable() {
        ActionDialog actionDialog = new ActionDialog();
        actionDialog.setMessageRes(R.string.str_panels_not_available);
        actionDialog.setCancelable(false);
        actionDialog.setPositiveAction(() -> Globals.goBack());
        showDialog(actionDialog);
    }

    /**
     * The incoming bundle is passed unchanged as the fragment's arguments, so the caller must use
     * the keys the fragment reads. The time and date pickers below follow the same pattern.
     */
    private void handleSingleChoiceDialogRequest(@NonNull Bundle bundle) {
        SingleChoiceDialogFragment singleChoiceFragment = new SingleChoiceDialogFragment();
        singleChoiceFragment.setArguments(bundle);
        showDialog(singleChoiceFragment);
    }

    private void handleTimePickerRequest(@NonNull Bundle bundle) {
        TimePickerDialog timePickerFragment = new TimePickerDialog();
        timePickerFragment.setArguments(bundle);
        showDialog(timePickerFragment);
    }

    private void handleDatePickerRequest(@NonNull Bundle bundle) {
        DatePickerDialog datePickerFragment = new DatePickerDialog();
        datePickerFragment.setArguments(bundle);
        showDialog(datePickerFragment);
    }

    /**
     * Reads a ServiceActionContainer from ARG_SERIALIZABLE and branches on its action string:
     * request, open or cancel, with other values ignored. Successful request and cancel calls both
     * send message.count and reload the service through refreshService with ARG_BOOLEAN true. That
     * reload updates the container's service item in place.
     */
    private void handleServiceAction(@NonNull Bundle bundle) {
        final ServiceActionContainer serviceActionContainer =
                (ServiceActionContainer) bundle.getSerializable("ARG_SERIALIZABLE");
        final String serviceId = serviceActionContainer.getServiceItem().getId();

        final ServiceBo serviceBo = new ServiceBo();
        switch (serviceActionContainer.getServiceAction()) {
            // The request flow starts with checkService. An ok result that needs more information
            // dismisses the loading dialog and opens the message details screen with the
            // information, service and check result. An ok result without that need calls
            // requestService directly. A failed result shows the failure alert, and any other
            // reason shows the not-allowed alert.
            case "action.com.quanenix.servicestore.service.request":
                Globals.showLoading();
                serviceBo.checkService(serviceId, new RequestHandler<CheckServiceResult>() {
                    @Override
                    public void onSuccess(CheckServiceResult checkServiceResult) {
                        // The reason arrives as a string resource id, which is why the cases
                        // compare against R.string constants.
                        int checkServiceReason = checkServiceResult.getCheckServiceReasonRes();
                        switch (checkServiceReason) {
                            case R.string.key_service_check_ok:
                                if (checkServiceResult.getNeedsProvideInfo()) {
                                    Globals.dismissDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("SCREEN_ARG_MESSAGE", checkServiceResult.getInformation());
                                    bundle.putSerializable("SCREEN_ARG_SERVICE", serviceActionContainer.getServiceItem());
                                    bundle.putSerializable("SCREEN_ARG_CHECK_SERVICE_RESULT", checkServiceResult);
                                    Globals.requestScreen("navigation.com.quanenix.servicestore.message.details", bundle);
                                } else {
                                    serviceBo.requestService(serviceId, checkServiceResult, new RequestHandler<Void>() {
                                        @Override
                                        public void onSuccess(Void result) {
                                            Globals.requestAction("action.com.quanenix.servicestore.message.count");

                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("ARG_SERIALIZABLE", serviceActionContainer.getServiceItem());
                                            bundle.putBoolean("ARG_BOOLEAN", true);

                                            refreshService(bundle);
                                        }
                                    });
                                }
                                break;
                            case R.string.key_service_check_failed:
                                Globals.showAlert(R.string.str_service_request_failed);
                                break;
                            default:
                                Globals.showAlert(R.string.str_service_request_not_allowed);
                                break;
                        }
                    }
                });
                break;
            case "action.com.quanenix.servicestore.service.open":
                // Opens the service's open-behavior location externally, with no loading dialog
                // and no server call.
                Globals.openExternalUrl(mActivity, serviceActionContainer.getServiceItem().getOpenBehavior().getLocation());
                break;
            case "action.com.quanenix.servicestore.service.cancel":
                // A service that is not cancellable gets an alert without any network call.
                if (!serviceActionContainer.getServiceItem().isCancellable()) {
                    Globals.showAlert(R.string.str_service_return_not_allowed);
                } else {
                    Globals.showLoading();
                    // One completion handler shared by both cancel paths. On success it does the
                    // same count and service refresh as the request flow, and on error it shows
                    // the return-failed alert.
                    RequestHandler<Void> cancelHandler = new RequestHandler<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            Globals.requestAction("action.com.quanenix.servicestore.message.count");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ARG_SERIALIZABLE", serviceActionContainer.getServiceItem());
                            bundle.putBoolean("ARG_BOOLEAN", true);
                            refreshService(bundle);
                        }

                        @Override
                        public void onError(VolleyError message) {
                            Globals.showAlert(R.string.str_service_return_failed);
                        }
                    };
                    // Server level 2 and above uses two steps: checkCancelService, then
                    // cancelServiceV2 only when the reason is key_service_cancel_check_ok, with
                    // that key's string sent as the reason text. Lower levels call cancelServiceV1
                    // directly. For example, level 1 goes straight to V1, and level 3 checks first
                    // and then uses V2.
                    if (VersioningUtils.getServerLevel() >= 2) {
                        serviceBo.checkCancelService(serviceId, new RequestHandler<CancelServiceResult>() {
                            @Override
                            public void onSuccess(CancelServiceResult cancelServiceResult) {
                                switch (cancelServiceResult.getCancelServiceReasonRes()) {
                                    case R.string.key_service_cancel_check_ok:
                                        serviceBo.cancelServiceV2(serviceId,
                                                mActivity.getString(R.string.key_service_cancel_check_ok),
                                                cancelHandler);
                                        break;
                                    default:
                                        Globals.showAlert(R.string.str_service_return_not_allowed);
                                        break;
                                }
                            }

                            @Override
                            public void onError(VolleyError message) {
                                Globals.showAlert(R.string.str_service_return_failed);
                            }
                        });
                    } else {
                        serviceBo.cancelServiceV1(serviceId, cancelHandler);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void handlerActionBarVisibility(@NonNull Bundle bundle) {
        // by default show ActionBar
        boolean visible = bundle.getBoolean("ARG_BOOLEAN", true);
        // When the activity has no support action bar the message is ignored.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Shows a non-cancelable no-network dialog with a retry button. Retry first lets NavigationBo
     * try its own retry. Only when that returns false and ARG_STRING is present does
     * RequestManager retry the request identified by that string.
     */
    private void handleRetryUrl(@NonNull final Bundle bundle) {
        ActionDialog coreDialogFragment = new ActionDialog();
        coreDialogFragment.setMessageRes(R.string.str_no_network);
        coreDialogFragment.setCancelable(false);
        coreDialogFragment.setPositiveAction(R.string.str_retry, new ActionDialog.ActionHandler() {
            @Override
            public void onAction() {
                if (!mNavigationBo.onRetry()) {
                    if (bundle.containsKey("ARG_STRING")) {
                        RequestManager.getInstance().retry(bundle.getString("ARG_STRING"));
                    }
                }
            }
        });
        showDialog(coreDialogFragment);
    }

    /**
     * Shows a non-cancelable dialog with the session expired message; its action
     * requests a logout from the application.
     *
     * @param bundle that might contain ARG_INT with the string resource id for the message;
     *               if it is missing, R.string.str_session_expired is used
     */
    private void handleSessionTimeout(@NonNull Bundle bundle) {
        ActionDialog coreDialogFragment = new ActionDialog();
        int messageRes = bundle.getInt("ARG_INT", -1);
        // Zero and negative values, including the -1 default, fall back to the session-expired
        // text.
        if (messageRes <= 0) {
            messageRes = R.string.str_session_expired;
        }
        coreDialogFragment.setMessageRes(messageRes);
        coreDialogFragment.setCancelable(false);

        coreDialogFragment.setPositiveAction(new ActionDialog.ActionHandler() {
            @Override
            public void onAction() {
                // The same bundle is forwarded, so its ARG_BOOLEAN decides between offline and
                // online logout in handleLogout.
                Globals.requestAction("action.com.quanenix.servicestore.logout", bundle);
            }
        });

        showDialog(coreDialogFragment);
    }

    /**
     * Handles the language change of this application
     */
    private void handleLanguageChange() {
        // The index of a name in this array is the position that language.set.complete later
        // passes to TextBo.setLanguage.
        String[] languages = mActivity.getResources().getStringArray(R.array.language_names);

        // create a ResultReceiver that will be called with the chosen language
        ResultReceiver result = new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // The chosen position arrives as resultCode and is sent again as ARG_INT, so the
                // change itself happens in handleMessage on a separate message.
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_INT", resultCode);
                Globals.requestAction("action.com.quanenix.servicestore.language.set.complete", bundle);
            }
        };

        SingleChoiceDialogFragment dialog = new SingleChoiceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_ARG_SINGLE_CHOICE_ITEMS", languages);
        // Preselects the current language index in the list.
        bundle.putInt("DIALOG_ARG_SINGLE_CHOICE_SELECTED", TextBo.getInstance().getLanguage());
        bundle.putParcelable("DIALOG_ARG_RESULT_RECEIVER", result);

        dialog.setArguments(bundle);

        showDialog(dialog);
    }


    private void handleBack(@NonNull Bundle bundle) {
        // Delegates to the activity's onBackPressed overload that takes the bundle.
        mActivity.onBackPressed(bundle);
    }

    private void handleBackTo(@NonNull Intent intent) {
        // Hands the whole intent to navigation with CLEAR.TO, so the target comes from the intent
        // rather than the bundle.
        mNavigationBo.handleScreenRequest(intent, NavigationBo.CLEAR.TO);
    }

    /**
     * Extracts the string from the bundle
     *
     * @param bundle the bundle that may contain a message string resource
     *               ID under key ARG_INT or a string message under key ARG_STRING
     * @return a string message extracted from the Bundle
     */
    private String getMessageExtra(@NonNull Bundle bundle) {
        // -1 is the missing marker. When ARG_INT is present the resource text is used and
        // ARG_STRING is ignored; otherwise ARG_STRING is returned, which may be null. For example,
        // with no ARG_INT and ARG_STRING "Saving", the result is "Saving".
        int messageResId = bundle.getInt("ARG_INT", -1);

        return messageResId == -1 ? bundle.getString("ARG_STRING")
                : mActivity.getString(messageResId);
    }

    /**
     * Sets an action bar title for this activity. The title res id
     * needs to be sent as an integer under key ARG_INT
     *
     * @param bundle the bundle that needs to contain a title resource ID
     */
    private void handleChangeTitle(@NonNull Bundle bundle) {
        int titleRes = bundle.getInt("ARG_INT", -1);
        // A missing title leaves both the displayed title and lastTitle unchanged.
        if (titleRes != -1) {
            lastTitle = titleRes;
            mActivity.setTitle(titleRes);
        }
    }

    /**
     * Handles the action dialog loading
     *
     * @param bundle that may contain the message needed to be shown by this action if needed
     */
    private void handleShowLoading(@NonNull Bundle bundle) {
        // If a progress dialog is already tracked, only its text is changed, and only when it
        // differs ignoring case. This avoids dismissing and showing it again, and the cancelable
        // flag is then ignored. Otherwise a new progress dialog, tagged LOADING_TAG and not
        // cancelable unless ARG_BOOLEAN is true, replaces whatever dialog was tracked.
        String message = getMessageExtra(bundle);

        if (dialogFragment instanceof ProgressDialog) {
            ProgressDialog progressDialog = (ProgressDialog) dialogFragment;
            if (!progressDialog.getMessage().equalsIgnoreCase(message)) {
                progressDialog.setMessage(message);
                progressDialog.updateMessage();
            }
        } else {
            String dialogTag = "LOADING_TAG";

            ProgressDialog coreDialogFragment = new ProgressDialog();
            coreDialogFragment.setMessage(message);
            boolean cancelable = bundle.getBoolean("ARG_BOOLEAN", false);
            coreDialogFragment.setCancelable(cancelable);
            showDialog(coreDialogFragment, dialogTag);
        }
    }

    private void showDialog(BaseDialog baseDialog) {
        showDialog(baseDialog, null);
    }

    /**
     * Always dismisses the tracked dialog first, so at most one dialog is tracked. Passing null
     * therefore only dismisses. The new dialog is shown on the activity's support fragment manager
     * and becomes the tracked one.
     */
    private void showDialog(BaseDialog baseDialog, String tag) {
        dismissDialog();
        if (baseDialog != null) {
            baseDialog.show(mActivity.getSupportFragmentManager(), tag);
            dialogFragment = baseDialog;
        }
    }

    /**
     * The dialog is dismissed only if it is still showing, but the reference is always dropped.
     */
    private void dismissDialog() {
        if (dialogFragment != null) {
            if (dialogFragment.isShowing()) {
                dialogFragment.dismiss();
            }
            dialogFragment = null;
        }
    }

    /**
     * Handles the action to show a non-cancelable message dialog.
     *
     * @param bundle that contains the message that needs to be shown by this action
     */
    private void handleShowDialog(@NonNull Bundle bundle) {
        MessageDialog coreDialogFragment = new MessageDialog();
        String message = getMessageExtra(bundle);
        coreDialogFragment.setMessage(message);
        coreDialogFragment.setCancelable(false);
        // Replaces any tracked dialog, including a loading dialog, so showing a message also ends
        // a visible loading indicator.
        showDialog(coreDialogFragment);
    }


}
