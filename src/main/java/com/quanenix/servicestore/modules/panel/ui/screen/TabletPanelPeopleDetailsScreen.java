/*
 * Tablet layout of the panel people details screen, which can show a pending-details pane beside
 * the list or in place of it. Broadcast messages drive it: a pending-details action opens a child
 * details screen, and a list-clear action removes it. updateScreen then picks one of three layouts
 * from the orientation, the current page and whether a details screen exists. The message receiver
 * follows the fragment lifecycle: it is created in onCreate, paused and resumed with the fragment,
 * and destroyed in onDestroy.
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

public class TabletPanelPeopleDetailsScreen extends MobilePanelPeopleDetailsScreen implements BaseMessageReceiver.MessageHandler {
	@BindView(R.id.v_separator)
	View mSeparator;
	@BindView(R.id.ll_details_container)
	View mDetails;
	@BindView(R.id.rl_container)
	View mHeaderContainer;

	/**
	 * Child fragment holding the open details, or null; whether it is set selects the layout in
	 * updateScreen.
	 */
	private BaseScreen mDetailsScreen;
	private BaseMessageReceiver mMessageReceiver;

	@Override
	protected int getViewResource() {
		return R.layout.tablet_screen_panel_person_details;
	}

	@Override
	public void onInitView(View view, @Nullable Bundle savedInstanceState) {
		super.onInitView(view, savedInstanceState);

		getSlidingTabLayout().setAnimateViewPager(false);
		getViewPager().setEnabled(false);
		// Applies the layout for the orientation at creation; onConfigurationChanged reapplies it
		// on rotation.
		updateScreen(Globals.getScreenOrientation());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateScreen(newConfig.orientation);
	}

	private void updateScreen(int orientation) {
		// Three layouts: outside portrait on page 3 or later, the list and details sit side by
		// side; with no details screen, the list shows alone; otherwise the details fill the
		// screen with their own title. For example, portrait with details open takes the last
		// branch.
		if (orientation != Configuration.ORIENTATION_PORTRAIT && getCurrentPageIndex() >= 3) {
			mSeparator.setVisibility(View.VISIBLE);
			mDetails.setVisibility(View.VISIBLE);
			mHeaderContainer.setVisibility(View.VISIBLE);
			getViewPager().setVisibility(View.VISIBLE);
			getSlidingTabLayout().setVisibility(View.VISIBLE);
			Globals.setTitle(getTitle());
		}
		else if (mDetailsScreen == null) {
			mSeparator.setVisibility(View.GONE);
			mDetails.setVisibility(View.GONE);
			mHeaderContainer.setVisibility(View.VISIBLE);
			getViewPager().setVisibility(View.VISIBLE);
			getSlidingTabLayout().setVisibility(View.VISIBLE);
			Globals.setTitle(getTitle());
		}
		else {
			mSeparator.setVisibility(View.GONE);
			mDetails.setVisibility(View.VISIBLE);
			mHeaderContainer.setVisibility(View.GONE);
			getViewPager().setVisibility(View.GONE);
			getSlidingTabLayout().setVisibility(View.GONE);
			Globals.setTitle(R.string.str_transaction_details);
		}
	}

	private void showDetails(Bundle data) {
		// Hands over the current details screen, possibly null, keeps whichever one the helper
		// returns, then redoes the layout.
		mDetailsScreen = DetailsScreenHelper.show(mDetailsScreen, data, PanelPeoplePendingDetailsScreen.class, getChildFragmentManager());
		updateScreen();
	}

	private void updateScreen() {
		updateScreen(Globals.getScreenOrientation());
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);

		// Switching pages always drops any open details; the pane then stays visible only on page
		// 3 in landscape.
		cleanDetailsScreen();

		mDetails.setVisibility(position == 3 && Globals.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE? View.VISIBLE: View.GONE);
		mSeparator.setVisibility(position == 3 && Globals.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE? View.VISIBLE: View.GONE);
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
		// Drops the child reference, so a reattached screen starts without details.
		mDetailsScreen = null;
	}

	@Override
	public boolean onClose(String url, Bundle data) {
		boolean isClosed = super.onClose(url, data);

		if (!isClosed) {
			// In portrait the details hide the list, so closing them returns to the list, requests
			// a list refresh and reports the close as handled; in other orientations the close
			// result of the parent is returned unchanged.
			if (mDetailsScreen != null && Globals.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				cleanDetailsScreen();

				updateScreen(Configuration.ORIENTATION_PORTRAIT);

				Globals.requestAction("action.com.quanenix.servicestore.refresh.list");

				return true;
			}
		}

		return isClosed;
	}

	private void cleanDetailsScreen() {
		if (mDetailsScreen != null) {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.remove(mDetailsScreen);
			// commitNow removes the fragment before returning, so the layout update that follows
			// sees it gone.
			ft.commitNow();
			mDetailsScreen = null;
		}
	}

	@Override
	public IntentFilter getEventFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_PANEL_PEOPLE_PENDING_DETAILS");
		filter.addAction("action.com.quanenix.servicestore.message.list.clear");
		return filter;
	}

	@Override
	public final void handleMessage(@NonNull Intent intent, @NonNull Bundle args) {
		// Actions match those in getEventFilter, and args are passed to the details screen as its
		// data.
		switch (intent.getAction()) {
			case "ACTION_PANEL_PEOPLE_PENDING_DETAILS":
				showDetails(args);
				break;
			case "action.com.quanenix.servicestore.message.list.clear":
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

	@Override
	public void inject(ScreenComponent screenComponent) {
		screenComponent.inject(this);
	}
}
