/*
 * Shows the tabs of one selected panel, a people tab and a services tab, under a toolbar whose
 * title names that panel and opens a picker of the panels when tapped. onInitView loads the panel
 * list and selects the last-used panel or the first one. onPanelSelected then stores the choice in
 * DataManager, retitles the toolbar and resets the tabs. Search text and category filters are kept
 * per panel id and per tab, and each search method picks the services or people side from the
 * current page index. The title view is held only between onStart and onStop, so title updates
 * outside that window do nothing.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.ResultReceiver;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.utils.ResViewCompat;
import com.quanenix.servicestore.core.ui.TabsAdapter;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.ui.screen.SearchTabScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;
import com.quanenix.servicestore.modules.panel.bean.Panel;
import com.quanenix.servicestore.modules.panel.bean.PanelResult;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPeopleTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelServicesTab;
import com.quanenix.servicestore.modules.panel.utils.OnPanelSelectedListener;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PanelsScreen extends SearchTabScreen implements InjectedScreen, OnPanelSelectedListener {

	@Inject
	protected PanelBo mPanelBo;

	/**
	 * Toolbar title view taken in onStart and released in onStop; it is null when the reflective
	 * lookup fails or the screen is stopped.
	 */
	private TextView mTitleView;

	/**
	 * Null until the first panel list loads; while it is null, addTabs adds no tabs, the category
	 * count is 0, the search text is null and the setters do nothing.
	 */
	private Panel mCurrentPanel;

	@Override
	public void onStart() {
		super.onStart();

		// The toolbar title view is not exposed publicly, so it is read by reflection
		try {
			Toolbar toolbar = getActivity().findViewById(R.id.tb_toolbar);
			Field fieldValue = Toolbar.class.getDeclaredField("mTitleTextView");
			fieldValue.setAccessible(true);
			mTitleView = (TextView) fieldValue.get(toolbar);
		}
		catch (IllegalAccessException | NoSuchFieldException e) { /* ignore */ }

		if (mTitleView != null) {
			// Adds a drop-down arrow after the title, tinted with the title's own text colors so
			// it follows the same color states.
			Drawable icon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down);
			ResViewCompat.setTintList(icon, mTitleView.getTextColors());
			mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
			mTitleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap fetches the panel list through PanelBo before building the picker.
					mPanelBo.getPanels(true, new RequestHandler<PanelResult>() {
						@Override
						public void onSuccess(final PanelResult result) {
							super.onSuccess(result);

							// Stays -1 when no panel id in the list matches the current panel
							// (compared ignoring case); then no pick can equal it, so any choice
							// switches panels.
							int selected = -1;

							if (result != null && result.size() > 0) {
								String[] values = new String[result.size()];
								for (int i = 0; i < result.size(); i++) {
									Panel panel = result.get(i);
									if (selected == -1 && mCurrentPanel != null && mCurrentPanel.getId().equalsIgnoreCase(panel.getId())) {
										selected = i;
									}

									values[i] = panel.getName();
								}

								final int finalSelected = selected;
								ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
									@Override
									protected void onReceiveResult(int resultCode, Bundle resultData) {
										// The result code carries the picked index, and choosing
										// the panel already shown does nothing. For example, with
										// the current panel at index 2, picking 2 is ignored and
										// picking 0 selects result.get(0).
										if (resultCode != finalSelected) {
											onPanelSelected(result.get(resultCode));
										}
									}
								};

								if (getView() != null) {

									// Posting runs the picker on the view's thread after this
									// callback returns; the second null check covers a view
									// destroyed before the posted runnable runs.
									getView().post(() -> {
										if (getView() != null) {
											Globals.showSingleChoicePicker(values, finalSelected, resultReceiver);
										}
									});
								}
							}
							else {
								if (getView() != null) {

									getView().post(() -> {
										if (getView() != null) {

											// A null or empty panel list raises the
											// panels-not-available action instead of opening a
											// picker.
											Globals.requestAction("ACTION_PANELS_NOT_AVAILABLE");
										}
									});
								}
							}
						}
					});
				}
			});

			// Fills in the current panel's name now, because a panel selected while mTitleView was
			// null could not reach the title.
			setPanelTitle();
		}
	}

	@Override
	public int getTitle() {
		return 0;
	}

	@Override
	public void onStop() {
		super.onStop();

		// Removes the arrow and the listener from the toolbar title and drops the reference, so
		// setPanelTitle is a no-op until the next onStart.
		if (mTitleView != null) {
			mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mTitleView.setOnClickListener(null);
			mTitleView = null;
		}
	}

	/**
	 * A tab shows only when the panel enables it and also has data for it: categories for
	 * services, organizations for people.
	 */
	private boolean getShowServicesTab() {
		return mCurrentPanel != null && mCurrentPanel.getShowServicesTab() && mCurrentPanel.getHasCategories();
	}

	private boolean getShowPeopleTab() {
		return mCurrentPanel != null && mCurrentPanel.getShowPeopleTab() && mCurrentPanel.getHasOrganizations();
	}

	@Override
	protected void addTabs(ArrayList<NavigationItem> items) {
		// People is added before services, so with both shown people is page 0 and services page
		// 1, and with one shown that tab is page 0; the page checks in the search methods rely on
		// this order.
		if (mCurrentPanel != null) {
			if (getShowPeopleTab()) {
				Bundle data = new Bundle();
				data.putString("SCREEN_ARG_PANEL_ID", mCurrentPanel.getId());
				NavigationItem navigationItem = new NavigationItem(PanelPeopleTab.class, R.string.str_people, data);
				navigationItem.setId("URL_TAB_PANELS_PEOPLE");
				items.add(navigationItem);
			}

			if (getShowServicesTab()) {
				Bundle data = new Bundle();
				data.putString("SCREEN_ARG_PANEL_ID", mCurrentPanel.getId());
				NavigationItem navigationItem =  new NavigationItem(PanelServicesTab.class, R.string.str_services_panels, data);
				navigationItem.setId("URL_TAB_PANELS_SERVICES");
				items.add(navigationItem);
			}
		}
	}

	@Override
	public void onInitView(final View view, @Nullable Bundle savedInstanceState) {
		super.onInitView(view, savedInstanceState);

		// On first creation the panels are loaded; if a panel is already held, it is kept and only
		// the title is restored after the view is laid out.
		if (mCurrentPanel == null) {
			mPanelBo.getPanels(new RequestHandler<PanelResult>() {
				@Override
				public void onSuccess(final PanelResult result) {
					if (result != null && result.size() > 0) {
						String lastPanel = DataManager.getInstance().getLastPanel();
						int index = 0;
						// Picks the panel last stored through setLastPanel, matched ignoring case;
						// with no stored id or no match, index stays 0 and the first panel is
						// used.
						if (!TextUtils.isEmpty(lastPanel)) {
							for (int i = 0; i < result.size(); i++) {
								if (lastPanel.equalsIgnoreCase(result.get(i).getId())) {
									index = i;
									break;
								}
							}
						}

						onPanelSelected(result.get(index));
					}
					else {
						// Clears the title when there is no panel to show.
						setPanelTitle(null);
						if (getView() != null) {
							getView().post(() -> {
								if (getView() != null) {
									Globals.requestAction("ACTION_PANELS_NOT_AVAILABLE");
								}
							});
						}
					}
				}
			});
		}
		else {
			view.post(new Runnable() {
				@Override
				public void run() {
					if (getView() != null) {
						setPanelTitle();
					}
				}
			});
		}
	}

	private void setPanelTitle() {
		if (mCurrentPanel != null) {
			setPanelTitle(mCurrentPanel.getName());
		}
	}

	private void setPanelTitle(String title) {
		if (mTitleView != null) {
			mTitleView.setText(title);
		}
	}

	@Override
	protected void clearPage(BaseListScreen fragment) {
	}

	@Override
	protected int getSearchCategoriesCount() {
		if (mCurrentPanel == null) {
			return 0;
		}

		int pos = getCurrentPageIndex();
		// Maps the page to a tab using the order from addTabs: page 1, or page 0 when the people
		// tab is hidden, is services, and anything else is people. For example, with both tabs
		// shown, page 0 returns the people count.
		if ((pos == 0 && !getShowPeopleTab()) || pos == 1) {
			return getServiceCategoryCount();
		}
		else {
			return getPersonCategoryCount();
		}
	}

	private int getPersonCategoryCount() {
		List<SearchFilter> categories = DataManager.getInstance().getPanelPeopleOrganizations(mCurrentPanel.getId());
		return categories != null? categories.size(): 0;
	}

	private int getServiceCategoryCount() {
		List<SearchFilter> categories = DataManager.getInstance().getPanelServiceSearchCategories(mCurrentPanel.getId());
		return categories != null? categories.size(): 0;
	}

	@Override
	protected void setCategoryList() {
		if (mCurrentPanel != null) {
			int pos = getCurrentPageIndex();
			if ((pos == 0 && !getShowPeopleTab()) || pos == 1) {
				setServiceCategoryList();
			}
			else {
				setPersonCategoryList();
			}
		}
	}

	private void setServiceCategoryList() {
		// Once the categories arrive, opens the category filter screen with the filters, the panel
		// id and a listener whose onApplyFilters calls clearContent on the tab shown now.
		mPanelBo.getServiceCategories(mCurrentPanel.getId(), new RequestHandler<List<Filter>>() {
			@Override
			public void onSuccess(List<Filter> result) {
				Bundle data = new Bundle();
				data.putSerializable("SCREEN_ARG_FILTERS", (Serializable) result);
				data.putString("SCREEN_ARG_PANEL_ID", mCurrentPanel.getId());
				BaseListScreen currentScreen = doNotKill();
				// The cast gives the method reference a Serializable target type, so it can be
				// stored in the Bundle.
				data.putSerializable("SCREEN_ARG_FILTERS_LISTENER", (OnApplyFiltersListener) currentScreen::clearContent);
				Globals.requestScreen("URL_PANEL_SERVICE_CATEGORIES", data);
			}
		});
	}

	/**
	 * Same flow as setServiceCategoryList, for the people tab's organization filters.
	 */
	private void setPersonCategoryList() {
		mPanelBo.getPeopleOrganizations(mCurrentPanel.getId(), new RequestHandler<List<Filter>>() {
			@Override
			public void onSuccess(List<Filter> result) {
				Bundle data = new Bundle();
				data.putSerializable("SCREEN_ARG_FILTERS", (Serializable) result);
				data.putString("SCREEN_ARG_PANEL_ID", mCurrentPanel.getId());
				BaseListScreen currentScreen = doNotKill();
				data.putSerializable("SCREEN_ARG_FILTERS_LISTENER", (OnApplyFiltersListener) currentScreen::clearContent);
				Globals.requestScreen("URL_PANEL_PEOPLE_ORGANIZATIONS", data);
			}
		});
	}

	// Keeps every registered tab alive when closed and returns the one currently shown
	private BaseListScreen doNotKill() {
		TabsAdapter adapter = getTabsAdapter();
		BaseListScreen curScreen = null;
		if (adapter != null) {
			int totalTabs = adapter.getCount();
			for (int position = 0; position < totalTabs; position++) {
				// Only fragments the adapter has registered are reached; a tab that returns null
				// is skipped.
				Fragment fragment = adapter.getRegisteredFragment(getViewPager(), position);
				if (fragment != null && fragment instanceof BaseListScreen) {
					((BaseListScreen) fragment).setDestroyOnClose(false);
					if (position == getViewPager().getCurrentItem()) {
						curScreen = (BaseListScreen) fragment;
					}
				}
			}
		}

		return curScreen;
	}

	@Override
	protected String getSearchText() {
		if (mCurrentPanel == null) {
			return null;
		}

		int pos = getCurrentPageIndex();
		if ((pos == 0 && !getShowPeopleTab()) || pos == 1) {
			return DataManager.getInstance().getPanelServiceSearchText(mCurrentPanel.getId());
		}
		else {
			return DataManager.getInstance().getPanelPeopleSearchText(mCurrentPanel.getId());
		}
	}

	@Override
	protected void setSearchText(String searchText) {
		if (mCurrentPanel != null) {
			int pos = getCurrentPageIndex();
			if ((pos == 0 && !getShowPeopleTab()) || pos == 1) {
				setServiceSearchText(searchText);
			}
			else {
				setPersonSearchText(searchText);
			}
		}
	}

	private void setPersonSearchText(String searchText) {
		DataManager.getInstance().setPanelPeopleSearchText(mCurrentPanel.getId(), searchText);
	}

	private void setServiceSearchText(String searchText) {
		DataManager.getInstance().setPanelServiceSearchText(mCurrentPanel.getId(), searchText);
	}

	@Override
	public void inject(ScreenComponent screenComponent) {
		screenComponent.inject(this);
	}

	@Override
	public void onPanelSelected(Panel panel) {
		mCurrentPanel = panel;
		DataManager.getInstance().setLastPanel(mCurrentPanel.getId());
		setDetails(getDefaultTab(panel));
	}

	/**
	 * The getShow methods read mCurrentPanel, so this must run after it is assigned. The panel's
	 * default tab is used only when both tabs exist; otherwise page 0 is chosen.
	 */
	private int getDefaultTab(Panel panel) {
		return getShowPeopleTab() && getShowServicesTab()? panel.getDefaultTabRes(): 0;
	}

	private void setDetails(int tab) {
		setPanelTitle();
		// The tabs adapter is reset before setCurrentPage, so the index is applied to the new
		// panel's tab set.
		resetTabsAdapter(null);
		setCurrentPage(tab);
	}

	@Override
	public void onBind() {
		super.onBind();
		setPanelTitle();
	}

	/**
	 * Serializable so a callback can travel inside a Bundle to the filter screen.
	 */
	public interface OnApplyFiltersListener extends Serializable {
		void onApplyFilters();
	}
}
