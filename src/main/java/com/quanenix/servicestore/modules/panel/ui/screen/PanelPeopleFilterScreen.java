/*
 * Organization filter screen for the people list of one panel, chosen by mPanelId. On view init it
 * loads that panel's saved organization filters and relabels the special show-all filter. It then
 * marks the saved filters as selected among mFilters. Selections are saved per panel through
 * UserBo, and applying calls the panels screen's listener before the inherited apply.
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

public class PanelPeopleFilterScreen extends FilterScreen {

    @Inject
    @Named("SCREEN_ARG_FILTERS_LISTENER")
    protected PanelsScreen.OnApplyFiltersListener onApplyFiltersListener;

    @Inject
    @Named("SCREEN_ARG_PANEL_ID")
    protected String mPanelId;

    @Inject
    protected UserBo mUserBo;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected int getMainScreenTitle() {
        return R.string.str_organizations;
    }

    @Override
    protected void setSearchFilters(List<SearchFilter> selectedFilters) {
        // Saved under mPanelId, so each panel keeps its own organization selection.
        mUserBo.setPanelPeopleSearchOrganizations(mPanelId, selectedFilters);
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // The list from DataManager is copied into a new list before use, and null becomes an
        // empty list.
        List<SearchFilter> searchCategories = DataManager.getInstance().getPanelPeopleOrganizations(mPanelId);
        if (searchCategories == null) {
            searchCategories = new ArrayList<>();
        } else {
            searchCategories = new ArrayList<>(searchCategories);
        }

        if (mFilters != null) {
            for(Filter filter : mFilters) {
                // The show-all filter is matched by name ignoring case. It gets a label prefixed
                // with "* " and has its parent cleared.
                if (filter != null &&
                    "SHOW_ALLPEOPLE".equalsIgnoreCase(filter.getName())) {

                    filter.setName("* " + getString(R.string.str_all_people));
                    filter.setParent(null);
                }
            }
        }

        FilterUtils.setSelected(mFilters, searchCategories, true);
    }

    @Override
    public void applyFilters() {
        // The panels screen listener runs before the inherited apply.
        onApplyFiltersListener.onApplyFilters();

        super.applyFilters();
    }

    @Override
    protected SearchFilter buildSearchFilter(Filter filter, int level) {
        // Each search filter carries the filter's id and path name, plus an organizationFilter
        // query template with a %s placeholder.
        SearchFilter searchFilter = new SearchFilter(filter.getId(), filter.getPathName());
        searchFilter.setFilter("&organizationFilter=%s");

        return searchFilter;
    }
}
