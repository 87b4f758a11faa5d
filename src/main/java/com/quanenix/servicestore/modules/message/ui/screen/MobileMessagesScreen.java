package com.quanenix.servicestore.modules.message.ui.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.SearchTabScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.filter.utils.FilterUtils;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;
import com.quanenix.servicestore.modules.service.bean.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Hosts the Inbox and Archive lists as two MessagesTab pages of a search screen. The page index (0
 * Inbox, 1 Archive) selects which stored filter set is counted or shown. Filters are rebuilt from
 * resources and from the selections stored in DataManager each time the filter screen is
 * requested. The search text lives in DataManager, so both tabs read the same value.
 */
public class MobileMessagesScreen extends SearchTabScreen {
    /**
     * Rebuilt on every initFilters call, so it always reflects the current resources and stored
     * selections.
     */
    private ArrayList<Filter> inboxFilters = new ArrayList<>();

    private ArrayList<Filter> archiveFilters = new ArrayList<>();

    private void initFilters() {
        // Both lists are cleared before filling, because setCategoryList may run many times and
        // the lists would otherwise collect duplicates.
        inboxFilters.clear();
        fill(inboxFilters, R.array.message_filter_type, getActivity());
        // An extra pin filter is offered only when the server level is above 4; it is added before
        // sorting, so it lands in name order.
        if (VersioningUtils.getServerLevel() > 4) {
            Filter filter = new Filter();
            filter.setId("19");
            filter.setName(getString(R.string.str_inbox_type_pin));
            filter.setParent(null);
            inboxFilters.add(filter);
        }
        Collections.sort(inboxFilters, new Comparator<Filter>() {
            @Override
            public int compare(Filter filter, Filter other) {
                // Sorting compares names without regard to case, so "archived" and "Pinned" order
                // as they would alphabetically; a null name would throw here.
                return filter.getName().compareToIgnoreCase(other.getName());
            }
        });

        // Filters chosen earlier are marked selected again from the stored inbox selection;
        // nothing is marked when none is stored.
        if (DataManager.getInstance().getMessageInboxSearchFilters() != null) {
            FilterUtils.setSelected(inboxFilters,
                    new ArrayList(DataManager.getInstance().getMessageInboxSearchFilters()));
        }

        // The Archive page uses a time-interval filter list and is left unsorted.
        archiveFilters.clear();
        fill(archiveFilters, R.array.filter_interval,
                getActivity());
        if (DataManager.getInstance().
                getMessageArchiveSearchFilters() != null) {
            FilterUtils.setSelected(archiveFilters,
                    new ArrayList(DataManager.getInstance()
                            .getMessageArchiveSearchFilters()));
        }
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        getViewPager().setEnabled(false);
    }

    @Override
    protected void addTabs(ArrayList<NavigationItem> navigationItems) {
        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_ARG_LIST_TYPE", "Inbox");
        NavigationItem item = new NavigationItem(MessagesTab.class,
                R.string.str_messages_inbox, bundle);
        item.setId("URL_TAB_MESSAGES_INBOX");
        navigationItems.add(item);

        bundle = new Bundle();
        bundle.putString("SCREEN_ARG_LIST_TYPE", "Archive");
        item = new NavigationItem(MessagesTab.class, R.string.str_messages_archive, bundle);
        item.setId("URL_TAB_MESSAGES_ARCHIVE");
        navigationItems.add(item);
    }

    @Override
    protected int getSearchCategoriesCount() {
        // Returns how many stored filters apply to the current page, 0 when none are stored or the
        // page is neither Inbox nor Archive.
        int curPos = getCurrentPageIndex();
        if (curPos == 0) {
            return DataManager.getInstance()
                    .getMessageInboxSearchFilters() != null ?
                    DataManager.getInstance().getMessageInboxSearchFilters().size() : 0;
        } else if (curPos == 1) {
            return DataManager.getInstance()
                    .getMessageArchiveSearchFilters() != null ?
                    DataManager.getInstance().getMessageArchiveSearchFilters().size() : 0;
        }
        return 0;
    }

    @Override
    protected void setCategoryList() {
        // Filters are rebuilt first so the filter screen sees the latest stored selection; the
        // page index is passed as the filter type, and a page other than 0 or 1 sends no filter
        // list.
        initFilters();
        Bundle b = new Bundle();
        int curPos = getCurrentPageIndex();
        if (curPos == 0) {
            b.putSerializable("SCREEN_ARG_FILTERS", inboxFilters);
        } else if (curPos == 1) {
            b.putSerializable("SCREEN_ARG_FILTERS", archiveFilters);
        }
        b.putInt("SCREEN_ARG_FILTER_TYPE", curPos);
        Globals.requestScreen("navigation.com.quanenix.servicestore.message.filters", b);
    }

    @Override
    protected String getSearchText() {
        return DataManager.getInstance().getMessageSearchText();
    }

    @Override
    protected void setSearchText(String text) {
        // Stored centrally, so the value read back by getSearchText here and in each MessagesTab
        // is the same.
        DataManager.getInstance().setMessageSearchText(text);
    }
}
