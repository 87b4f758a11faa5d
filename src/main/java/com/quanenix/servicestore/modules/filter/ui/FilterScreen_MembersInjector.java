/*
 * Fills FilterScreen's injected filter list from a Provider. injectMembers throws
 * NullPointerException for a null screen, then assigns the provider's current value. The static
 * injectMFilters does the same assignment without the null check.
 */
package com.quanenix.servicestore.modules.filter.ui;

import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FilterScreen_MembersInjector implements MembersInjector<FilterScreen> {
    private final Provider<List<Filter>> mFiltersProvider;

    public FilterScreen_MembersInjector(Provider<List<Filter>> mFiltersProvider) {
        // This check runs only when Java assertions are enabled. Without them, a null provider is
        // stored and fails at the first injection.
        assert mFiltersProvider != null;
        this.mFiltersProvider = mFiltersProvider;
    }

    public static MembersInjector<FilterScreen> create(Provider<List<Filter>> mFiltersProvider) {
        return new FilterScreen_MembersInjector(mFiltersProvider);
    }

    @Override
    public void injectMembers(FilterScreen instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mFilters = mFiltersProvider.get();
    }

    public static void injectMFilters(FilterScreen instance, Provider<List<Filter>> mFiltersProvider) {
        instance.mFilters = mFiltersProvider.get();
    }
}
