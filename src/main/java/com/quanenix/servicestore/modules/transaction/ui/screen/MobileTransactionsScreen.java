/*
 * Drives the transaction list screen with two tabs, Active and All, each showing a
 * TransactionsTab, and prepares the filter choices for whichever tab is current. Stored filters
 * and search text live in the DataManager singleton, so the category counts, the restored
 * selections and the search text are all read from there. When filters are opened, setCategoryList
 * rebuilds both filter lists and sends the list for the current page, along with the page index,
 * in the request for the filters screen. Page index 0 means Active and 1 means All throughout,
 * following the tab order set in addTabs.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

import android.os.Bundle;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.SearchTabScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.filter.utils.FilterUtils;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;
import com.quanenix.servicestore.modules.service.bean.Filter;

import java.util.ArrayList;
import java.util.List;

public class MobileTransactionsScreen extends SearchTabScreen {

    /**
     * Only the direction entries, without any header, used by the Active tab; rebuilt on every
     * initFilters call.
     */
    private ArrayList<Filter> activeFilters = new ArrayList<>();
    /**
     * Direction, state and interval groups for the All tab, each led by a header Filter that has
     * only a name set.
     */
    private ArrayList<Filter> allFilters = new ArrayList<>();

    /**
     * Both lists are cleared before filling, so repeated calls from setCategoryList do not pile up
     * entries.
     */
    private void initFilters() {
        activeFilters.clear();
        allFilters.clear();

        fill(activeFilters, R.array.transaction_filter_direction, getActivity());

        // Stored Active-tab filters mark the matching direction entries as selected; a copy of the
        // stored list is passed.
        if (DataManager.getInstance().getTransactionActiveSearchFilters() != null) {
            FilterUtils.setSelected(activeFilters, new ArrayList<>(DataManager.getInstance().getTransactionActiveSearchFilters()));
        }

        // Each group appends its header, then its entries, then restores its selections; restore
        // has to run right after its own group because it scans back from the end of allFilters.
        Filter requestFilters = new Filter();
        requestFilters.setName(getString(R.string.str_filter_type_direction));
        allFilters.add(requestFilters);
        fill(allFilters, R.array.transaction_filter_direction, getActivity());
        restore("&directionFilter=%s");

        Filter typeFilters = new Filter();
        typeFilters.setName(getString(R.string.str_filter_type_state));
        allFilters.add(typeFilters);
        fill(allFilters, R.array.transaction_filter_state, getActivity());
        restore("&stateFilter=%s");

        Filter interval = new Filter();
        interval.setName(getString(R.string.str_filter_type_range));
        allFilters.add(interval);
        fill(allFilters, R.array.filter_interval, getActivity());
        restore("&intervalsFilter=%s");
    }

    /**
     * Ids repeat across the groups ("1" is both a direction and a state), so the stored filters of
     * one group, told apart by their template, select entries of the group just added, from its
     * header on.
     */
    private void restore(String template) {
        // Collects the stored All-tab filters whose template matches this group; with nothing
        // stored, the group list stays empty.
        List<SearchFilter> group = new ArrayList<>();
        if (DataManager.getInstance().getTransactionAllSearchFilters() != null) {
            for (SearchFilter filter : DataManager.getInstance().getTransactionAllSearchFilters()) {
                if (template.equals(filter.getFilter())) group.add(filter);
            }
        }
        // Walks back from the last entry to the nearest one with a null id, the header; e.g. with
        // a header at 3 and entries at 4 and 5, header goes 5, 4, 3 and the sublist covers 3 to 5.
        int header = allFilters.size() - 1;
        while (allFilters.get(header).getId() != null) header--;
        FilterUtils.setSelected(allFilters.subList(header, allFilters.size()), group);
    }

    @Override
    protected void addTabs(ArrayList<NavigationItem> items) {
        // Tab order fixes the page indices: Active is 0 and All is 1, which
        // getSearchCategoriesCount and setCategoryList rely on.
        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_ARG_LIST_TYPE", "Active");
        items.add(new NavigationItem(TransactionsTab.class, R.string.str_active, bundle));

        // Each tab gets its own Bundle so the two list-type arguments stay apart.
        bundle = new Bundle();
        bundle.putString("SCREEN_ARG_LIST_TYPE", "All");
        items.add(new NavigationItem(TransactionsTab.class, R.string.str_all, bundle));
    }

    @Override
    protected int getSearchCategoriesCount() {
        // Counts the stored filters of the current tab; a null list, or any page index other than
        // 0 or 1, gives 0.
        int result = 0;
        int index = getCurrentPageIndex();
        if (index == 0) {
            result = DataManager.getInstance().getTransactionActiveSearchFilters() == null ? 0 : DataManager.getInstance().getTransactionActiveSearchFilters().size();
        } else if (index == 1) {
            result = DataManager.getInstance().getTransactionAllSearchFilters() == null ? 0 : DataManager.getInstance().getTransactionAllSearchFilters().size();
        }
        return result;
    }

    @Override
    protected void setCategoryList() {
        // The lists are rebuilt first so they reflect the latest stored selections.
        initFilters();
        Bundle bundle = new Bundle();
        int index = getCurrentPageIndex();
        if (index == 0) {
            bundle.putSerializable("SCREEN_ARG_FILTERS", activeFilters);
        } else if (index == 1) {
            bundle.putSerializable("SCREEN_ARG_FILTERS", allFilters);
        }
        // The page index travels as the filter type, which TransactionFilterScreen injects as
        // mType to decide where the chosen filters are saved.
        bundle.putInt("SCREEN_ARG_FILTER_TYPE", index);
        Globals.requestScreen("navigation.com.quanenix.servicestore.transaction.filters", bundle);
    }

    @Override
    protected String getSearchText() {
        // Both tabs share one search text, since neither the getter nor the setter looks at the
        // page index.
        return DataManager.getInstance().getTransactionSearchText();
    }

    @Override
    protected void setSearchText(String val) {
        DataManager.getInstance().setTransactionSearchText(val);
    }
}
