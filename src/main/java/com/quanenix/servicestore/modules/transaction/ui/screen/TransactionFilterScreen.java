/*
 * Turns the filters chosen on the transaction filter screen into SearchFilters and saves them for
 * the Active or All tab, chosen by the injected type. Type 0 stands for Active and 1 for All, the
 * same page indices MobileTransactionsScreen passes as the filter type.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.filter.ui.FilterScreen;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.components.ScreenComponent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class TransactionFilterScreen extends FilterScreen {

    /**
     * Expected to be 0 or 1; any other value makes buildSearchFilter throw.
     */
    @Inject
    @Named("SCREEN_ARG_FILTER_TYPE")
    protected int mType;
    @Inject
    protected UserBo mUserBo;

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    protected int getMainScreenTitle() {
        return R.string.str_filter_by;
    }

    @Override
    protected void setSearchFilters(List<SearchFilter> searchFilters) {
        // Saved through UserBo; a type other than 0 or 1 saves nothing.
        if (mType == 0) {
            mUserBo.setTransactionActiveSearchFilters(searchFilters);
        } else if (mType == 1) {
            mUserBo.setTransactionAllSearchFilters(searchFilters);
        }
    }

    @Override
    protected SearchFilter buildSearchFilter(Filter filter, int position) {
        SearchFilter result;
        if (mType == 0) {
            // The Active tab offers only directions, so every filter gets the direction template.
            result = new SearchFilter(filter.getId());
            result.setFilter("&directionFilter=%s");
        } else if (mType == 1) {
            result = new SearchFilter(filter.getId());
            // Positions follow the order of the direction, state and interval groups
            if (position < 2) {
                result.setFilter("&directionFilter=%s");
            } else if (position < 5) {
                result.setFilter("&stateFilter=%s");
            } else {
                result.setFilter("&intervalsFilter=%s");
            }
        } else {
            // Reached only for a type other than 0 or 1.
            throw new RuntimeException();
        }
        return result;
    }
}
