/*
 * Tabbed services screen with a search box. It declares three ServicesTab tabs that differ only in
 * their list-type argument. The selected tab, the search text and the search categories are kept
 * in the shared DataManager singleton, so they outlive this screen. Choosing categories fetches
 * the category filters through ServiceBo and opens the categories screen with them.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.os.Bundle;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.SearchTabScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;
import com.quanenix.servicestore.modules.service.bean.Filter;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServicesScreen extends SearchTabScreen implements InjectedScreen {

    @Inject
    protected ServiceBo mServiceBo;

    @Override
    protected void addTabs(ArrayList<NavigationItem> tabItems) {
        Bundle args;
        NavigationItem item;

        // Tab order fixes the positions stored by setLastPosition: 0 is All, 1 Delivered, 2
        // Pending. Each tab gets its own Bundle because the list type differs per tab.
        args = new Bundle();
        args.putString("SCREEN_ARG_LIST_TYPE", "All");
        item = new NavigationItem(ServicesTab.class, R.string.str_all, args);
        item.setId("URL_TAB_SERVICES_ALL");
        tabItems.add(item);

        args = new Bundle();
        args.putString("SCREEN_ARG_LIST_TYPE", "Delivered");
        item = new NavigationItem(ServicesTab.class, R.string.str_service_available, args);
        item.setId("URL_TAB_SERVICES_AVAILABLE");
        tabItems.add(item);

        args = new Bundle();
        args.putString("SCREEN_ARG_LIST_TYPE", "Pending");
        item = new NavigationItem(ServicesTab.class, R.string.str_service_pending, args);
        item.setId("URL_TAB_SERVICES_PENDING");
        tabItems.add(item);
    }

    @Override
    public int getLastPosition() {
        // The tab position lives in DataManager, so reopening the screen returns to the tab used
        // last.
        return DataManager.getInstance().getServicesLastTab();
    }

    @Override
    public void setLastPosition(int position) {
        DataManager.getInstance().setServicesLastTab(position);
    }

    @Override
    protected int getSearchCategoriesCount() {
        // A null category list counts as zero categories.
        return DataManager.getInstance().getServiceSearchCategories() == null ? 0 : DataManager.getInstance().getServiceSearchCategories().size();
    }

    @Override
    protected void setCategoryList() {
        mServiceBo.getCategories(new RequestHandler<List<Filter>>() {
            @Override
            public void onSuccess(List<Filter> result) {
                Bundle args = new Bundle();
                // The cast needs the returned list to be Serializable at runtime; otherwise it
                // throws ClassCastException before the screen is requested.
                args.putSerializable("SCREEN_ARG_FILTERS", (Serializable) result);
                Globals.requestScreen("navigation.com.quanenix.servicestore.service.categories", args);
            }
        });
    }

    @Override
    protected String getSearchText() {
        return DataManager.getInstance().getServiceSearchText();
    }

    @Override
    protected void setSearchText(String text) {
        DataManager.getInstance().setServiceSearchText(text);
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }
}
