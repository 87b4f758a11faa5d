/*
 * Extends the mobile service details screen with a tablet layout that can show a pending-service
 * details fragment beside or instead of the tabbed list. Messages arriving through a
 * BaseMessageReceiver either open the details or clear them. Those messages, page switches,
 * rotations and close requests all feed into updateScreen, which picks a layout from the
 * orientation, the current page and whether mDetailsScreen is set. The receiver is created in
 * onCreate and follows the pause, resume and destroy callbacks, so those callbacks rely on
 * onCreate having run first.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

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

import dagger.components.ScreenComponent;

public class TabletPanelServiceDetailsScreen extends MobilePanelServiceDetailsScreen implements BaseMessageReceiver.MessageHandler {
    @BindView(R.id.ll_details_container)
    View mDetails;
    @BindView(R.id.v_separator)
    View mSeparator;
    @BindView(R.id.rl_container)
    View mHeaderContainer;

    /**
     * Child fragment shown in the details container, or null; updateScreen reads null as no
     * details open.
     */
    private BaseScreen mDetailsScreen;
    private BaseMessageReceiver mMessageReceiver;

    public TabletPanelServiceDetailsScreen() {

    }

    @Override
    protected int getViewResource() {
        return R.layout.tablet_screen_panel_service_details;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        getSlidingTabLayout().setAnimateViewPager(false);
        getViewPager().setEnabled(false);

        updateScreen(Globals.getScreenOrientation());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreen(newConfig.orientation);
    }

    /**
     * Chooses among three layouts. Portrait, or a page index below 3, gives the plain list (tabs,
     * pager, header, screen title) when no details are open, and a details-only pane under the
     * transaction details title when they are. Landscape on page 3 or later gives the split layout
     * with separator, details and list together. Example: landscape, page 3, details null takes
     * the split branch, so the details pane shows but is empty.
     */
    private void updateScreen(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT || getCurrentPageIndex() < 3) {
            if (mDetailsScreen == null) {
                mSeparator.setVisibility(View.GONE);
                mDetails.setVisibility(View.GONE);
                mHeaderContainer.setVisibility(View.VISIBLE);
                getViewPager().setVisibility(View.VISIBLE);
                getSlidingTabLayout().setVisibility(View.VISIBLE);

                Globals.setTitle(getTitle());
            } else {
                mSeparator.setVisibility(View.GONE);
                mDetails.setVisibility(View.VISIBLE);
                mHeaderContainer.setVisibility(View.GONE);
                getViewPager().setVisibility(View.GONE);
                getSlidingTabLayout().setVisibility(View.GONE);

                Globals.setTitle(R.string.str_transaction_details);
            }
        } else {
            mSeparator.setVisibility(View.VISIBLE);
            mDetails.setVisibility(View.VISIBLE);
            mHeaderContainer.setVisibility(View.VISIBLE);
            getViewPager().setVisibility(View.VISIBLE);
            getSlidingTabLayout().setVisibility(View.VISIBLE);

            Globals.setTitle(getTitle());
        }
    }

    /**
     * DetailsScreenHelper gets the current screen and the bundle, and its result becomes
     * mDetailsScreen. The layout is then redone, so in portrait the list gives way to the
     * details-only view.
     */
    private void showDetails(Bundle bundle) {
        mDetailsScreen = DetailsScreenHelper.show(mDetailsScreen, bundle, PanelServicePendingDetailsScreen.class, getChildFragmentManager());
        updateScreen();
    }

    private void updateScreen() {
        updateScreen(Globals.getScreenOrientation());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Any open details are discarded before pane visibility is set, so details never carry
        // over to another tab.
        cleanDetailsScreen();

        // The details pane and separator stay visible only on page 3 in landscape. For example,
        // position 2 in landscape or position 3 in portrait hides both.
        mDetails.setVisibility((position != 3 || Globals.getScreenOrientation() != Configuration.ORIENTATION_LANDSCAPE) ? View.GONE : View.VISIBLE);
        mSeparator.setVisibility((position != 3 || Globals.getScreenOrientation() != Configuration.ORIENTATION_LANDSCAPE) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        mMessageReceiver = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the reference is dropped here; this method does not remove the child fragment.
        mDetailsScreen = null;
    }

    @Override
    public boolean onClose(String requestedScreen, Bundle bundle) {
        boolean handled = super.onClose(requestedScreen, bundle);
        if (!handled) {
            // In portrait an open details screen covers the list, so the close is consumed here:
            // the details are removed, the list layout is restored and a list refresh is
            // requested. In landscape the close passes on unhandled, since the list stays visible
            // beside the details.
            if (mDetailsScreen != null && Globals.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                cleanDetailsScreen();
                updateScreen(Configuration.ORIENTATION_PORTRAIT);

                Globals.requestAction("action.com.quanenix.servicestore.refresh.list");

                handled = true;
            }
        }
        return handled;
    }

    private void cleanDetailsScreen() {
        if (mDetailsScreen != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.remove(mDetailsScreen);
            // commitNow removes the fragment synchronously, so a following updateScreen already
            // sees an empty container.
            fragmentTransaction.commitNow();

            mDetailsScreen = null;
        }
    }

    @Override
    public boolean isDestroyable() {
        return false;
    }

    @Override
    public IntentFilter getEventFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_PANEL_SERVICE_PENDING_DETAILS");
        intentFilter.addAction("action.com.quanenix.servicestore.message.list.clear");
        return intentFilter;
    }

    @Override
    public final void handleMessage(@NonNull Intent intent, @NonNull Bundle bundle) {
        // Actions other than the two registered in getEventFilter fall through the switch and are
        // ignored.
        switch (intent.getAction()) {
            case "ACTION_PANEL_SERVICE_PENDING_DETAILS":
                showDetails(bundle);
                break;
            case "action.com.quanenix.servicestore.message.list.clear":
                cleanDetailsScreen();
                updateScreen();
                break;
        }
    }

    @Override
    public boolean canRemoveDuplicateMessages() {
        return true;
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

}
