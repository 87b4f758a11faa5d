/*
 * Lets the user pick service categories to search by, building on a generic filter screen. Each
 * filter becomes a search filter that carries the filter's id and a category query template. The
 * chosen set is stored on the user object. When the view is set up, categories saved earlier in
 * the data manager are marked as selected in the filter list, and a special uncategorized entry is
 * relabelled.
 */
package com.quanenix.servicestore.modules.service.ui;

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

/**
 * This screen is used to handle filters to search services.
 */
public class ServiceFilterScreen extends FilterScreen {

  @Inject
  protected UserBo mUserBo;

  @Override
  protected SearchFilter buildSearchFilter(Filter filter, int pos) {
    SearchFilter searchFilter = new SearchFilter(filter.getId());
    searchFilter.setFilter("&categoryFilter=%s");
    return searchFilter;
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
  protected void setSearchFilters(List<SearchFilter> filters) {
    mUserBo.setServiceSearchCategories(filters);
  }

  @Override
  public void onInitView(View view, @Nullable Bundle savedInstanceState) {
    super.onInitView(view, savedInstanceState);

    List<SearchFilter> serviceSearchCategories = DataManager.getInstance().getServiceSearchCategories();
    // A missing saved list counts as nothing selected. Otherwise a copy is used, so the list held
    // by DataManager is not the one passed to FilterUtils.
    if (null == serviceSearchCategories) {
      serviceSearchCategories = new ArrayList<>();
    } else {
      serviceSearchCategories = new ArrayList<>(serviceSearchCategories);
    }

    // Only the first entry is checked, by a case-insensitive name match. The size check keeps
    // get(0) from failing on an empty list. Clearing the parent makes the entry top-level.
    if (mFilters.size() > 0 && mFilters.get(0).getName().equalsIgnoreCase("SHOW_UNCATEGORIZED")) {
      mFilters.get(0).setName("* " + getString(R.string.str_show_uncategorized));
      mFilters.get(0).setParent(null);
    }

    FilterUtils.setSelected(mFilters, serviceSearchCategories);
  }
}
