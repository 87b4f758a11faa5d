/*
 * Extends the transaction list for tablets with a details pane that shows a
 * TransactionDetailsScreen beside or in place of the list. A BaseMessageReceiver, tied to the
 * fragment lifecycle, delivers the show-details and clear broadcasts to handleMessage, which opens
 * or removes the details screen. After details are shown or cleared by message, on close and on
 * orientation change, updateScreen recomputes which views are visible, the menu state, the title
 * and whether search is on. mDetailsScreen is the shared state behind this: when it is null,
 * portrait shows only the list, otherwise the details take over the portrait screen; in landscape
 * both show with a separator.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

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
import com.quanenix.servicestore.modules.panel.utils.DetailsScreenHelper;

public class TabletTransactionsScreen extends MobileTransactionsScreen implements BaseMessageReceiver.MessageHandler {

    @BindView(R.id.ll_details_container)
    View mDetails;
    @BindView(R.id.v_separator)
    View mSeparator;
    /**
     * The details screen currently shown, or null; whether it is set decides the portrait layout.
     */
    private BaseScreen mDetailsScreen;
    /**
     * Created in onCreate and released in onDestroy, so it exists only between those two calls.
     */
    private BaseMessageReceiver mMessageReceiver;

    @Override
    protected int getViewResource() {
        return R.layout.tablet_screen_details;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // The pager is disabled on tablets, and the first layout follows the current orientation.
        getViewPager().setEnabled(false);
        updateScreen(Globals.getScreenOrientation());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreen(newConfig.orientation);
    }

    /**
     * Any orientation other than portrait is treated as landscape, showing list and details
     * together with the separator.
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
                // In portrait the details fill the screen, so the list, tabs, menu and search are
                // turned off and the title names the details.
                mSeparator.setVisibility(View.GONE);
                mDetails.setVisibility(View.VISIBLE);
                getViewPager().setVisibility(View.GONE);
                getSlidingTabLayout().setVisibility(View.GONE);

                Globals.setMenuEnabled(false);
                Globals.setTitle(R.string.str_transaction_details);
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

    /**
     * DetailsScreenHelper receives the current details screen and returns the one to keep, which
     * then drives the layout.
     */
    private void showDetails(Bundle bundle) {
        mDetailsScreen = DetailsScreenHelper.show(mDetailsScreen, bundle, TransactionDetailsScreen.class, getChildFragmentManager());
        updateScreen();
    }

    private void updateScreen() {
        updateScreen(Globals.getScreenOrientation());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Switching tabs removes any open details screen.
        cleanDetailsScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver gets this screen as its handler; it is paused and resumed with the fragment
        // and torn down in onDestroy.
        mMessageReceiver = new BaseMessageReceiver(this);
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
        // Nulled so the released receiver is not used again.
        mMessageReceiver = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the reference is dropped here; the fragment itself is not removed.
        mDetailsScreen = null;
    }

    @Override
    public boolean onClose(String source, Bundle arguments) {
        // True means the close was handled here or by the parent; false leaves it to the caller.
        boolean result = true;

        if (!super.onClose(source, arguments)) {
            // In portrait the details screen covers the list, so closing returns to the list
            if (mDetailsScreen != null && Globals.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                cleanDetailsScreen();
                updateScreen(Configuration.ORIENTATION_PORTRAIT);
                // Asks the list to refresh now that it is visible again.
                Globals.requestAction("action.com.quanenix.servicestore.refresh.list");
            } else {
                result = false;
            }
        }

        return result;
    }

    private void cleanDetailsScreen() {
        if (mDetailsScreen != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(mDetailsScreen);
            // commitNow applies the removal at once rather than queuing it, so the fragment is
            // gone before the layout is recomputed.
            transaction.commitNow();
            mDetailsScreen = null;
        }
    }

    @Override
    public boolean isDestroyable() {
        return false;
    }

    @Override
    public IntentFilter getEventFilter() {
        // Only these two actions reach handleMessage.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.com.quanenix.servicestore.transaction.details");
        filter.addAction("action.com.quanenix.servicestore.message.list.clear");
        return filter;
    }

    @Override
    public boolean canRemoveDuplicateMessages() {
        return true;
    }

    @Override
    public final void handleMessage(@NonNull Intent intent, @NonNull Bundle bundle) {
        // The details action opens the screen with the broadcast's bundle; the clear action
        // removes it and relays out the screen; any other action does nothing.
        switch (intent.getAction()) {
            case "action.com.quanenix.servicestore.transaction.details": {
                 showDetails(bundle);
            } break;

            case "action.com.quanenix.servicestore.message.list.clear": {
                cleanDetailsScreen();
                updateScreen();
            } break;
        }
    }
}
