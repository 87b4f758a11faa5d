package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.filter.ui.FilterScreen;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.components.ScreenComponent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class MessageFilterScreen extends FilterScreen {

    @Inject
    protected UserBo mUserBo;
    /**
     * Selects which saved filter list is used: 0 for inbox, 1 for archive.
     */
    @Inject
    @Named("SCREEN_ARG_FILTER_TYPE")
    protected int mType;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected int getMainScreenTitle() {
        return R.string.str_filter_by;
    }

    @Override
    protected void setSearchFilters(List<SearchFilter> searchFilters) {
        // Any other type stores nothing and does not fail.
        if (mType == 0) {
            mUserBo.setMessageInboxSearchFilters(searchFilters);
        } else if (mType == 1) {
            mUserBo.setMessageArchiveSearchFilters(searchFilters);
        }
    }

    /**
     * Each child becomes a filter keyed by the child's id, with a query template whose %s is
     * filled in later. size is not used. Types other than 0 or 1 throw here, unlike in
     * setSearchFilters.
     */
    @Override
    protected SearchFilter buildSearchFilter(Filter child, int size) {
        SearchFilter result;
        if (mType == 0) {
            result = new SearchFilter(child.getId());
            result.setFilter("&messagesFilter=%s");
        } else if (mType == 1) {
            result = new SearchFilter(child.getId());
            result.setFilter("&intervalsFilter=%s");
        } else {
            throw new RuntimeException();
        }
        return result;
    }
}
