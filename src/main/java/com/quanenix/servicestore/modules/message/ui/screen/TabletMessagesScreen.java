/*
 * Tablet variant of the messages screen that adds a details pane beside the inherited paged
 * message list and fills it with a child screen chosen by the message's type resource. Details
 * open from the screen arguments in onInitView, or from broadcast actions that BaseMessageReceiver
 * delivers to handleMessage. They are removed by page changes, by the list-clear action or by
 * onClose. updateScreen picks the visible panes from the orientation and from whether
 * mDetailsScreen is set, so it runs after every change to either. mMessage and skipNextClear act
 * as one-shot flags that stop a programmatic page switch from removing details that were just
 * opened.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseMessageReceiver;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

public class TabletMessagesScreen extends MobileMessagesScreen implements BaseMessageReceiver.MessageHandler, InjectedScreen {
    @BindView(R.id.ll_details_container)
    View mDetails;
    @BindView(R.id.v_separator)
    View mSeparator;

    /**
     * Child screen in the details container; null means no details are shown, which decides the
     * portrait layout and whether isChild and onClose delegate to it.
     */
    private BaseScreen mDetailsScreen;
    /**
     * Message being opened while the pager moves to page 1; the next onPageSelected only clears
     * this field instead of removing the details.
     */
    private Message mMessage;
    /**
     * One-shot flag: when set, the next cleanDetailsScreen call just resets it and leaves the
     * details screen in place.
     */
    private boolean skipNextClear = false;
    private BaseMessageReceiver mMessageReceiver;

    @Override
    protected int getViewResource() {
        return R.layout.tablet_screen_details;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        Bundle arguments = getArguments();
        // A message in the screen arguments is opened straight away, and the same arguments are
        // forwarded to the details screen.
        if (arguments != null && arguments.containsKey("SCREEN_ARG_MESSAGE")) {
            mMessage = (Message) arguments.getSerializable("SCREEN_ARG_MESSAGE");
        }
        if (mMessage != null) {
            // Both flags are set before showDetails so the details opened here are not removed by
            // the first page selection or clear that follows.
            skipNextClear = true;
            setLastPosition(1);
            showDetails(mMessage, arguments);
        } else {
            // With no message showDetails is not called, so the layout is set here; showDetails
            // updates it itself after committing.
            updateScreen(Globals.getScreenOrientation());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreen(newConfig.orientation);
    }

    /**
     * Portrait shows one pane. With no details it shows the list, with the menu, search and list
     * title. With details it shows only the details pane, disables the menu and search and uses
     * the details title. Any other orientation shows list, separator and details together, with
     * menu and search enabled.
     */
    private void updateScreen(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mDetailsScreen == null) {
                mSeparator.setVisibility(View.GONE);
                mDetails.setVisibility(View.GONE);
                getViewPager().setVisibility(View.VISIBLE);
                getSlidingTabLayout().setVisibility(View.VISIBLE);
                Globals.setMenuEnabled(true);
                Globals.setTitle(getTitle());
                setSearchEnabled(true);
            } else {
                mSeparator.setVisibility(View.GONE);
                mDetails.setVisibility(View.VISIBLE);
                getViewPager().setVisibility(View.GONE);
                getSlidingTabLayout().setVisibility(View.GONE);
                Globals.setMenuEnabled(false);
                Globals.setTitle(R.string.str_message_details);
                setSearchEnabled(false);
            }
        } else {
            mSeparator.setVisibility(View.VISIBLE);
            mDetails.setVisibility(View.VISIBLE);
            getViewPager().setVisibility(View.VISIBLE);
            getSlidingTabLayout().setVisibility(View.VISIBLE);
            Globals.setMenuEnabled(true);
            Globals.setTitle(getTitle());
            setSearchEnabled(true);
        }
    }

    private void showDetails(@NonNull Message messageDetails, Bundle bundle) {
        NavigationItem navigationItem = null;
        // Type resource IDs come from MessageTypeDeserializer; a value matching no case, such as 0
        // for an unknown type name, leaves navigationItem null and nothing changes.
        switch (messageDetails.getTypeRes()) {
            //region Message Details screen handlers implementation.
            case R.string.key_message_type_tasks:
                navigationItem = new NavigationItem(MessageTasksScreen.class);
                break;
            case R.string.key_message_type_permission:
                navigationItem = new NavigationItem(MessageApprovalScreen.class);
                break;
            case R.string.key_message_type_input:
                navigationItem = new NavigationItem(MessageProvideInfoScreen.class);
                break;
            case R.string.key_message_type_pin:
                navigationItem = new NavigationItem(MessagePinScreen.class);
                break;
            case R.string.key_message_type_notify:
                navigationItem = new NavigationItem(MessageNotificationScreen.class);
                break;
            //endregion
        }
        if (navigationItem != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // The previous details screen is removed in the same transaction that adds the new
            // one.
            if (mDetailsScreen != null) {
                fragmentTransaction.remove(mDetailsScreen);
                mDetailsScreen = null;
            }
            try {
                mDetailsScreen = BaseScreen.Factory.get(navigationItem, bundle);
                fragmentTransaction.replace(R.id.ll_details_container, mDetailsScreen);
                // commitNow applies the change synchronously, so updateScreen and any later call
                // see the new child already attached.
                fragmentTransaction.commitNow();
                updateScreen();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isChild() {
        if (mDetailsScreen != null && Globals.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            return mDetailsScreen.isChild();
        } else {
            return super.isChild();
        }
    }

    private void updateScreen() {
        updateScreen(Globals.getScreenOrientation());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (mMessage != null) {
            mMessage = null;
        } else {
            cleanDetailsScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the lifecycle callbacks below can forward pause, resume and destroy to
        // it.
        mMessageReceiver = new BaseMessageReceiver(this);
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMessageReceiver.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMessageReceiver.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMessageReceiver.onDestroy();
        mMessageReceiver = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so a reattached screen does not treat the old child as current.
        mDetailsScreen = null;
    }

    @Override
    public boolean onClose(String requestedScreen, Bundle bundle) {
        boolean handled = super.onClose(requestedScreen, bundle);
        if (handled) {
            return true;
        } else {
            if (mDetailsScreen != null) {
                if (mDetailsScreen instanceof OnCloseListener) {
                    if (((OnCloseListener) mDetailsScreen).onClose(requestedScreen, bundle)) {
                        return true;
                    }
                }
                int screenOrientation = Globals.getScreenOrientation();
                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT || (bundle != null && !bundle.getBoolean("SCREEN_ARG_CANCEL_BACK", true))) {
                    cleanDetailsScreen();
                    updateScreen(screenOrientation);
                    Bundle bundleToSend = new Bundle();
                    bundleToSend.putInt("ARG_INT", getCurrentPageIndex());
                    Globals.requestAction("action.com.quanenix.servicestore.refresh.list", bundleToSend);
                    return true;
                }
            }
            return false;
        }
    }

    private void cleanDetailsScreen() {
        // Removes the details synchronously unless a skip is pending; with no skip and no details
        // screen it does nothing.
        if (skipNextClear) {
            skipNextClear = false;
        } else if (mDetailsScreen != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(mDetailsScreen);
            transaction.commitNow();
            mDetailsScreen = null;
        }
    }

    @Override
    public IntentFilter getEventFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.com.quanenix.servicestore.message.details");
        intentFilter.addAction("action.com.quanenix.servicestore.message.list.clear");
        return intentFilter;
    }

    @Override
    public final void handleMessage(@NonNull Intent intent, @NonNull Bundle bundle) {
        switch (intent.getAction()) {
            case "action.com.quanenix.servicestore.message.details":
                Message messageDetails = (Message) bundle.getSerializable("SCREEN_ARG_MESSAGE");
                // A details action without a message in its bundle is ignored.
                if (messageDetails != null) {
                    boolean showInArchive = bundle.getBoolean("SCREEN_ARG_SHOW_IN_ARCHIVE", false);
                    // Switching to page 1 fires onPageSelected. mMessage and skipNextClear keep
                    // that switch from removing the details opened below, and are only set when
                    // the page changes.
                    if (showInArchive) {
                        if (getViewPager().getCurrentItem() != 1) {
                            mMessage = messageDetails;
                            skipNextClear = true;
                        }
                        getViewPager().setCurrentItem(1);
                    }
                    showDetails(messageDetails, bundle);
                }
                break;
            case "action.com.quanenix.servicestore.message.list.clear":
                // Removes the details and resets the panes for the current orientation.
                cleanDetailsScreen();
                updateScreen();
                break;
        }

    }

    @Override
    public boolean isDestroyable() {
        return false;
    }

    @Override
    public boolean canRemoveDuplicateMessages() {
        return true;
    }

}
