/*
 * Drives the side navigation drawer: it builds a menu of screen rows plus a logout action, opens
 * the chosen row through Globals, and marks the current row when a screen.change broadcast
 * arrives. Tapping the profile header swaps the list to a one-row organization view until it is
 * tapped again or the drawer closes. From onStart to onStop it polls message and transaction
 * counts every 10 seconds and shows them as row badges. Broadcasts can also supply counts or force
 * an immediate poll. These paths index into the array that onInitView builds.
 */
package com.quanenix.servicestore.modules.navigation.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.core.ui.DividerItemDecoration;
import com.quanenix.servicestore.core.ui.screen.MessageEnabledScreen;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnItemClickListener;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.IntegerResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.bean.v1.UserV1;
import com.quanenix.servicestore.modules.loading.bean.v2.UserV2;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.navigation.bean.NavigationListItem;
import com.quanenix.servicestore.modules.transaction.bo.TransactionBo;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NavigationFragment extends MessageEnabledScreen implements OnItemClickListener, InjectedScreen {

    /**
     * Delay in milliseconds before a row is requested once some screen row has already been
     * selected; the first selection is requested at once.
     */
    private final static int NAVDRAWER_LAUNCH_DELAY = 250;
    /**
     * Optional observer of onCreate and onDestroy; it must be set before onCreate to receive the
     * create call.
     */
    private NavigationLifeCycleListener lifeCycleListener;

    public interface NavigationLifeCycleListener {
        void onNavigationCreate();
        void onNavigationDestroy();
    }

    @BindView(R.id.rv_items) RecyclerView mRecyclerView;
    @Inject protected UserBo mUserBo;
    @Inject protected MessageBo mMessageBo;
	@Inject protected TransactionBo mTransactionBo;
	@Inject protected ConfigurationBo mConfigurationBo;

	// Views
	private CheckBox mCheckBox;
	@BindView(R.id.tv_username) TextView mTvUsername;
	@BindView(R.id.tv_email) TextView mTvEmail;
	@BindView(R.id.niv_logo) com.android.volley.toolbox.NetworkImageView networkImageView;
	@BindView(R.id.niv_icon) NetworkImageView mNivLogo;
	@BindView(R.id.user_profile) View mUserProfile;

    // Adapters
    private NavigationAdapter mNavigationAdapter;

	// Handlers
	private Handler mHandler;

	// Helpers
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;

	// Data
	private int mTransactionsIndex;
	private int mMessagesIndex;
	/**
	 * Starts empty and is replaced in onInitView; the message and transaction indices point into
	 * this array, so badge updates need that build first.
	 */
	private NavigationListItem[] mNavigationListItems = new NavigationListItem[0];
	/**
	 * One-row organization view, shown while the profile checkbox is checked.
	 */
	private NavigationListItem[] mInfoItems = new NavigationListItem[0];
	/**
	 * Positions of the rows that open screens, which is every row except logout; only these take
	 * part in selection tracking.
	 */
	private List<Integer> mScreens;
	/**
	 * Row of the screen last requested or reported by screen.change; -1 means none yet, which
	 * makes the next request immediate.
	 */
	private int mLastPosition = -1;
	/**
	 * Set when a screen row is requested and cleared by the next screen.change broadcast; while it
	 * is set, every menu tap is ignored.
	 */
	private boolean mScreenLoading = false;

	/**
	 * Poll loop: the runnable fetches a count, and both the success and error callbacks schedule
	 * it again, so polling continues until onStop removes it.
	 */
	private Runnable mUpdateMessageCountRunnable = new Runnable() {
		@Override
		public void run() {
			updateMessageCount();
		}
	};
	private Runnable mUpdateTransactionCountRunnable = new Runnable() {
		@Override
		public void run() {
			updateTransactionCount();
		}
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Notify the listener that we have been created
        if(lifeCycleListener != null) lifeCycleListener.onNavigationCreate();

        // Every delayed page request and count poll is posted on this handler, so removeCallbacks
        // only works through this same instance.
        if(mHandler==null) {
            mHandler = new Handler();
        }
    }

    /**
     * Removing first leaves at most one poll pending, and the next count is fetched 10 s later.
     */
    private void scheduleMessageCount() {
        mHandler.removeCallbacks(mUpdateMessageCountRunnable);
		mHandler.postDelayed(mUpdateMessageCountRunnable, 10 * DateTimeUtils.SECOND);
    }

    /**
     * Same single-pending rule and 10 s wait as scheduleMessageCount, for the transactions badge.
     */
    private void scheduleTransactionCount() {
        mHandler.removeCallbacks(mUpdateTransactionCountRunnable);
		mHandler.postDelayed(mUpdateTransactionCountRunnable, 10 * DateTimeUtils.SECOND);
    }

    /**
     * Redraws all rows so their resource strings resolve again; handleMessage calls it after a
     * language change.
     */
    @Override
    public void onBind() {
        mNavigationAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_navigation;
    }

    @Override
    public void onInitView(View aView, @Nullable Bundle savedInstanceState) {
        super.onInitView(aView, savedInstanceState);

        // Load logo
        networkImageView.setDefaultImageResId(R.drawable.logo_service_store);
        // The default drawable shows in the header until the branding store logo loads.
        RequestManager.getInstance().loadImage(BrandingBo.getInstance().getBranding(BrandingBo.ResStyle.USER).getStoreLogoId(), networkImageView);
        
        // Layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        
        // Adapters
        mNavigationListItems = buildNavigationItems();
        mNavigationAdapter = new NavigationAdapter(getActivity());
        mNavigationAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mNavigationAdapter);

        mNavigationAdapter.setContentArray(mNavigationListItems);
        final RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations lets the badge updates' notifyItemChanged redraw a row in
        // place instead of cross-fading it.
        if (itemAnimator != null && itemAnimator instanceof SimpleItemAnimator) {
        	((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        
        // Base user info for header and organization data
        final DataManager dm = DataManager.getInstance();
        final UserBase user = dm.getUser();
        // Also fills the header's name, email and round-masked avatar as a side effect.
        mInfoItems = buildInfoView(user);

		// Item decoration
		final DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity());
        mRecyclerView.addItemDecoration(itemDecoration);
		
		// CheckBox
		mCheckBox = (CheckBox) mUserProfile.findViewById(R.id.cb_toggle_profile);

        // Listeners
		mUserProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked means the organization view is shown; its value is recomputed from the
				// user captured above each time the view opens.
				mCheckBox.toggle();
				if(mCheckBox.isChecked()){
					mInfoItems[0].setSettingValue(getOrganizationContext(user));
				}
				mNavigationAdapter.setContentArray(mCheckBox.isChecked() ? mInfoItems : mNavigationListItems);
				if (mCheckBox.isChecked()) {
					mRecyclerView.addItemDecoration(itemDecoration);
				} else {
					mRecyclerView.removeItemDecoration(itemDecoration);
				}
			}
		});

		mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.drawer_open,
				R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				Globals.hideKeyboard(drawerView);
			}

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				// Closing the drawer always returns to the menu list, so the drawer reopens on the
				// menu rather than the organization view.
				if(mCheckBox.isChecked()){
					mCheckBox.setChecked(false);
                    mNavigationAdapter.setContentArray(mNavigationListItems);
					mRecyclerView.removeItemDecoration(itemDecoration);
				}
			}
		};
		// Besides running the callbacks above, the toggle keeps the action bar drawer icon in step
		// with the drawer state.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Defer code dependent on restoration of previous instance state.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				mDrawerToggle.syncState();
			}
		});
		
		// Opens the first row on start; mLastPosition is still -1 here, so the request goes out
		// without the launch delay.
		selectMenuItem(0);
		
		// The extra is removed before use so another pass through this method with the same
		// activity intent does not open messages again. requestPage is called directly, so the
		// selection and loading flags stay as selectMenuItem(0) left them.
		final boolean messages = getActivity().getIntent().getBooleanExtra("messages", false);
		if(messages){
			getActivity().getIntent().removeExtra("messages");
			requestPage(mMessagesIndex, mNavigationListItems[mMessagesIndex].getCustomUrl(), mNavigationListItems[mMessagesIndex].getAction(), null);
		}
    }
    
	private NavigationListItem[] buildInfoView(UserBase user) {
		mTvUsername.setText(user.getName());
		mTvEmail.setText(user.getUsername());
		// Each loaded avatar bitmap is masked with a round drawable before display.
		mNivLogo.setBitmapFilter(bitmap -> Globals.maskDrawable(bitmap, R.drawable.mask_round));
		mNivLogo.setDefaultImageResId(R.drawable.user_thumbnail);
		RequestManager.getInstance().loadImage(user.getPictureId(), mNivLogo);
		// The row's value is left unset here; the profile click handler fills it in just before
		// the row is shown.
		final NavigationListItem[] infoItems = new NavigationListItem[]{new NavigationListItem()};
		infoItems[0].setSettingName(R.string.str_organization);
		return infoItems;
	}

	private String getOrganizationContext(UserBase user) {
		// Server level 2 or above expects a UserV2 and lower levels a UserV1; a user of the other
		// class makes the cast throw ClassCastException.
		return VersioningUtils.getServerLevel() >= 2
				? mUserBo.getOrganizationContextStringV2(getContext(), ((UserV2) user).getOrganizationContext())
				: mUserBo.getOrganizationContextStringV1(((UserV1) user).getOrganizationContext());
	}

	/**
	 * Rows in order: services, panels only when available, messages, transactions, settings,
	 * logout. Example: without panels there are 5 rows, with messages at 1 and transactions at 2;
	 * with panels there are 6 rows, with messages at 2 and transactions at 3. The array size and
	 * the optional block test the same flag, so both must change together to keep the indices
	 * within the array.
	 */
	private NavigationListItem[] buildNavigationItems() {
		mScreens = new ArrayList<>();
		int index = 0;
		int items = 5;
		if(DataManager.getInstance().isPanelsAvailable()) items++;
		final NavigationListItem[] navigationItems = new NavigationListItem[items];
		navigationItems[index] = new NavigationListItem();
		navigationItems[index].setCustomUrl("navigation.com.quanenix.servicestore.services");
		navigationItems[index].setSettingName(R.string.str_services);
		navigationItems[index].setIcon(R.drawable.ic_nav_store);
		mScreens.add(index++);
		
		if(DataManager.getInstance().isPanelsAvailable()) {
			navigationItems[index] = new NavigationListItem();
			navigationItems[index].setCustomUrl("navigation.com.quanenix.servicestore.panels");
			navigationItems[index].setSettingName(R.string.str_panels);
			navigationItems[index].setIcon(R.drawable.ic_nav_panel);
			mScreens.add(index++);
		}
		
		mMessagesIndex = index;
		navigationItems[index] = new NavigationListItem();
		navigationItems[index].setCustomUrl("navigation.com.quanenix.servicestore.messages");
		navigationItems[index].setSettingName(R.string.str_messages);
		navigationItems[index].setIcon(R.drawable.ic_nav_messages);
        // The badge count starts at zero until the first poll answers.
        navigationItems[index].setMessagesSize(0);
		mScreens.add(index++);

		mTransactionsIndex = index;
		navigationItems[index] = new NavigationListItem();
		navigationItems[index].setCustomUrl("navigation.com.quanenix.servicestore.transactions");
		navigationItems[index].setSettingName(R.string.str_requests);
		navigationItems[index].setIcon(R.drawable.ic_nav_requests);
        navigationItems[index].setMessagesSize(0);
		mScreens.add(index++);

		navigationItems[index] = new NavigationListItem();
		navigationItems[index].setCustomUrl("navigation.com.quanenix.servicestore.settings");
		navigationItems[index].setSettingName(R.string.str_settings);
		navigationItems[index].setIcon(R.drawable.ic_nav_settings);
        navigationItems[index].setMessagesSize(0);
		mScreens.add(index++);

		navigationItems[index] = new NavigationListItem();
		// Logout carries an action instead of a URL and is left out of mScreens, so it is never
		// marked selected and never blocks later taps.
		navigationItems[index].setAction("action.com.quanenix.servicestore.logout");
		navigationItems[index].setSettingName(R.string.str_logout);
		navigationItems[index].setIcon(R.drawable.ic_nav_logout);
		index++;

		return navigationItems;
	}

    /**
     * Hides the menu and requests row i. A tap on the screen row already shown returns after
     * hiding the menu, and a new screen row records its position and sets the loading flag. A row
     * with neither a URL nor an action does nothing. Example: with row 0 open, tapping row 2 sets
     * mLastPosition to 2 and posts the request 250 ms later.
     */
    private void selectMenuItem(int i) {
		if(!mScreenLoading){
			final String url = mNavigationListItems[i].getCustomUrl();
			final String action = mNavigationListItems[i].getAction();
			if(url!=null||action!=null) {
				final Bundle bundle = mNavigationListItems[i].getBundle();
				int prevPosition = mLastPosition;
				Globals.setMenuVisible(false);
				if(mScreens.contains(i)){
					if(i==mLastPosition) {
						return;
					}else{
						mLastPosition = i;
						mScreenLoading = true;
					}
				}
				if(prevPosition==-1){
					requestPage(i, url, action, bundle);
				} else {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							requestPage(i, url, action, bundle);
						}
					}, NAVDRAWER_LAUNCH_DELAY);
				}
			}
		}
	}

    /**
     * Row 0 goes through requestFirstScreen and every other row through requestScreen; in both
     * branches a row without a URL goes to requestAction with the same bundle.
     */
    private void requestPage(int i, String url, String action, Bundle bundle){
		switch (i) {
			case 0:
				if(url!=null) {
					Globals.requestFirstScreen(url, bundle);
				} else {
					Globals.requestAction(action, bundle);
				}
				break;
			default:
				if(url!=null) {
					Globals.requestScreen(url, bundle);
				} else {
					Globals.requestAction(action, bundle);
				}
				break;
		}
		
	}

    @Override
	public void onItemClick(View view, int position) {
		// While the organization view is shown, the adapter holds mInfoItems, so its positions are
		// not menu rows and taps are ignored.
		if(!mCheckBox.isChecked()){
			selectMenuItem(position);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle sees the item first, so the home button opens or closes the drawer
		// before other handlers get it.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	private void setNavigationEnabled(boolean enable){
		// Disabling locks the drawer closed and also hides the drawer indicator.
		mDrawerLayout.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		mDrawerToggle.setDrawerIndicatorEnabled(enable);
	}
	
	@Override
    public void handleMessage(@NonNull Intent intent, @NonNull Bundle bundle) {
        // ARG_BOOLEAN defaults to true, so a menu.visible or menu.enabled broadcast without it
        // opens or unlocks the drawer.
        boolean boolValue = bundle.getBoolean("ARG_BOOLEAN", true);
        switch (intent.getAction()) {
			case "action.com.quanenix.servicestore.menu.visible":
				if(!boolValue){
					mDrawerLayout.closeDrawer(Gravity.START);
				} else {
					mDrawerLayout.openDrawer(Gravity.START);
				}
				break;
			case "action.com.quanenix.servicestore.menu.enabled":
				setNavigationEnabled(boolValue);
				break;
            case "action.com.quanenix.servicestore.language.set.complete":
                onBind();
                break;
			case "action.com.quanenix.servicestore.screen.change":
				// Marks the screen row whose URL matches, ignoring case, and clears the others; an
				// empty or missing URL leaves the selection alone. mScreenLoading is cleared in
				// either case, which lets menu taps through again.
				final String url = bundle.getString("ARG_STRING");
				if(!TextUtils.isEmpty(url)){
					for(int i=0;i<mScreens.size();i++){
						int c = mScreens.get(i);
						String loc = mNavigationListItems[c].getCustomUrl();
						if(url.equalsIgnoreCase(loc)){
							mNavigationListItems[c].setSelected(true);
							mLastPosition=c;
						} else {
							mNavigationListItems[c].setSelected(false);
						}
					}
					// While the organization view is shown, the menu array is redrawn later when
					// setContentArray swaps it back, so no refresh is needed now.
					if(!mCheckBox.isChecked()){
						mNavigationAdapter.notifyDataSetChanged();
					}
				}
				mScreenLoading=false;
				break;
            case "action.com.quanenix.servicestore.message.count":
				// Any count request in flight is cancelled first. A supplied ARG_INT sets the
				// badge and restarts the 10 s wait; without it, the pending poll is dropped and a
				// fresh one runs at once.
				mMessageBo.cancelCount();
				if(bundle.containsKey("ARG_INT")){
					mNavigationListItems[mMessagesIndex].setMessagesSize(bundle.getInt("ARG_INT"));
					if(!mCheckBox.isChecked()){
						mNavigationAdapter.notifyItemChanged(mMessagesIndex);
					}
                    scheduleMessageCount();
				} else {
                    mHandler.removeCallbacks(mUpdateMessageCountRunnable);
					updateMessageCount();
				}
                break;

			case "action.com.quanenix.servicestore.transaction.count":
				// Same handling as the message count, applied to the transactions row.
				mTransactionBo.cancelCount();
				if(bundle.containsKey("ARG_INT")){
					mNavigationListItems[mTransactionsIndex].setMessagesSize(bundle.getInt("ARG_INT"));
					if(!mCheckBox.isChecked()){
						mNavigationAdapter.notifyItemChanged(mTransactionsIndex);
					}
                    scheduleTransactionCount();
				} else {
                    mHandler.removeCallbacks(mUpdateTransactionCountRunnable);
					updateTransactionCount();
				}
				break;
        }
    }
    
    @Override
    public IntentFilter getEventFilter() {
        // Lists the same six actions that handleMessage switches on.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("action.com.quanenix.servicestore.menu.visible");
        filter.addAction("action.com.quanenix.servicestore.menu.enabled");
        filter.addAction("action.com.quanenix.servicestore.language.set.complete");
		filter.addAction("action.com.quanenix.servicestore.screen.change");
		filter.addAction("action.com.quanenix.servicestore.message.count");
		filter.addAction("action.com.quanenix.servicestore.transaction.count");
        return filter;
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
        if(lifeCycleListener != null) lifeCycleListener.onNavigationDestroy();
	}

    @Override public void onStart() {
        super.onStart();
        // Starting both polls here and stopping them in onStop keeps the counts polling only while
        // the fragment is started.
        updateMessageCount();
        updateTransactionCount();
    }
    @Override public void onStop() {
        super.onStop();
        // For each count, both the queued next poll and any request in flight are dropped.
        mHandler.removeCallbacks(mUpdateMessageCountRunnable);
        mMessageBo.cancelCount();
        mHandler.removeCallbacks(mUpdateTransactionCountRunnable);
        mTransactionBo.cancelCount();
    }
    public void setLifeCycleListener(NavigationLifeCycleListener aLifeCycleListener) {
        this.lifeCycleListener = aLifeCycleListener;
    }

	private void updateTransactionCount() {
        // The result goes into the transactions row's badge; both outcomes reschedule, so a failed
        // request is retried 10 s later.
        mTransactionBo.getTransactionsCount(new RequestHandler<IntegerResult>() {
            @Override
            public void onSuccess(IntegerResult result) {
                mNavigationListItems[mTransactionsIndex].setMessagesSize(result.getResult());
                if (!mCheckBox.isChecked()) {
                    mNavigationAdapter.notifyItemChanged(mTransactionsIndex);
                }
                scheduleTransactionCount();
            }

            @Override
            public void onError(VolleyError message) {
                scheduleTransactionCount();
            }
        });
	}

	private void updateMessageCount(){
		// Same loop as updateTransactionCount, for the messages row.
		mMessageBo.getMessagesCount(new RequestHandler<IntegerResult>() {
			@Override
			public void onSuccess(IntegerResult result) {
                mNavigationListItems[mMessagesIndex].setMessagesSize(result.getResult());
                if (!mCheckBox.isChecked()) {
                    mNavigationAdapter.notifyItemChanged(mMessagesIndex);
                }
				scheduleMessageCount();
			}

			@Override
			public void onError(VolleyError message) {
				scheduleMessageCount();
			}
		});
	}

	@Override
	public boolean canRemoveDuplicateMessages() {
		return false;
	}

	@Override
	public void inject(ScreenComponent injector) {
		injector.inject(this);
	}
}
