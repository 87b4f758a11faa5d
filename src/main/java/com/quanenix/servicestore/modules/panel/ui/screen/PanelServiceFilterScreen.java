/*
 * Category filter screen for one panel's services. It preselects the categories previously stored
 * for the panel id and turns the SHOW_UNCATEGORIZED entry into a top-level "all services" item. It
 * saves the user's choice back per panel through UserBo. On apply, the panels listener is told
 * before the base class applies the filters.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.filter.ui.FilterScreen;
import com.quanenix.servicestore.modules.filter.utils.FilterUtils;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PanelServiceFilterScreen extends FilterScreen {

	@Inject
	@Named("SCREEN_ARG_PANEL_ID")
	protected String mPanelId;

	@Inject
	protected UserBo mUserBo;

	@Inject
	@Named("SCREEN_ARG_FILTERS_LISTENER")
	protected PanelsScreen.OnApplyFiltersListener onApplyFiltersListener;

	@Override
	protected SearchFilter buildSearchFilter(Filter filter, int categories) {
		// The categories argument is not used; each search filter keeps the filter's id and path
		// name.
		SearchFilter res = new SearchFilter(filter.getId(), filter.getPathName());
		// The template carries one %s slot for a category value.
		res.setFilter("&categoryFilter=%s");
		return res;
	}

	@Override
	public void inject(ScreenComponent component) {
		component.inject(this);
	}

	@Override
	protected int getMainScreenTitle() {
		return R.string.str_categories;
	}

	@Override
	protected void setSearchFilters(List<SearchFilter> searchFilters) {
		// Stores the chosen categories keyed by this panel's id.
		mUserBo.setPanelServiceSearchCategories(mPanelId, searchFilters);
	}

	@Override
	public void onInitView(View view, @Nullable Bundle savedInstanceState) {
		super.onInitView(view, savedInstanceState);

		List<SearchFilter> filters = DataManager.getInstance().getPanelServiceSearchCategories(mPanelId);

		if (filters == null) {
			filters = new ArrayList<>();
		} else {
			// A copy in a new ArrayList means later changes leave the list returned by DataManager
			// untouched; a null result gives an empty list, so nothing is preselected.
			filters = new ArrayList<>(filters);
		}

		if (mFilters != null) {

			for (Filter filter : mFilters) {

				// The name match ignores case, and only the first match is changed: it is renamed
				// with a "* " prefix and made top-level by clearing its parent.
				if (filter != null && "SHOW_UNCATEGORIZED".equalsIgnoreCase(filter.getName())) {
					filter.setName("* " + getString(R.string.str_all_services));
					filter.setParent(null);
					break;
				}
			}
		}

		// Marks as selected each filter that appears in the stored list.
		FilterUtils.setSelected(mFilters, filters, true);
	}

	@Override
	public void applyFilters() {
		onApplyFiltersListener.onApplyFilters();
		super.applyFilters();
	}
}
