/*
 * Fills a PanelPeopleFilterScreen's injectable fields from four providers: the filter list, a
 * UserBo, a panel id string and an apply-filters listener. The providers are stored once at
 * construction, and injectMembers asks each one for a value on every call. If a provider creates
 * new objects, each screen therefore gets its own instance. The filter list is a field of the
 * parent filter screen, so it is set through that class's injector before this class sets its own
 * three fields.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.filter.ui.FilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class PanelPeopleFilterScreen_MembersInjector implements MembersInjector<PanelPeopleFilterScreen> {
  private final Provider<List<Filter>> mFiltersProvider;

  private final Provider<UserBo> mUserBoProvider;

  private final Provider<String> mPanelIdProvider;

  private final Provider<PanelsScreen.OnApplyFiltersListener> onApplyFiltersListenerProvider;

  public PanelPeopleFilterScreen_MembersInjector(Provider<List<Filter>> mFiltersProvider, Provider<UserBo> mUserBoProvider, Provider<String> mPanelIdProvider, Provider<PanelsScreen.OnApplyFiltersListener> onApplyFiltersListenerProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert mFiltersProvider != null;
    this.mFiltersProvider = mFiltersProvider;
    assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
    assert onApplyFiltersListenerProvider != null;
    this.onApplyFiltersListenerProvider = onApplyFiltersListenerProvider;
  }

  public static MembersInjector<PanelPeopleFilterScreen> create(Provider<List<Filter>> mFiltersProvider, Provider<UserBo> mUserBoProvider, Provider<String> mPanelIdProvider, Provider<PanelsScreen.OnApplyFiltersListener> onApplyFiltersListenerProvider) {  
      return new PanelPeopleFilterScreen_MembersInjector(mFiltersProvider, mUserBoProvider, mPanelIdProvider, onApplyFiltersListenerProvider);
  }

  @Override
  public void injectMembers(PanelPeopleFilterScreen instance) {  
    // A null screen is rejected before any provider is called, so no provider is asked for a value
    // that would be discarded.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited filter field is delegated to the parent screen's injector, which keeps the
    // rule for that field in one place.
    FilterScreen_MembersInjector.injectMFilters(instance, mFiltersProvider);
    instance.mUserBo = mUserBoProvider.get();
    instance.mPanelId = mPanelIdProvider.get();
    instance.onApplyFiltersListener = onApplyFiltersListenerProvider.get();
  }

  /**
   * Each static setter fills one field from a single get() call, so an injector for a subclass can
   * set that field without running the whole injection.
   */
  public static void injectMUserBo(PanelPeopleFilterScreen instance, Provider<UserBo> mUserBoProvider) {  
    instance.mUserBo = mUserBoProvider.get();
  }

  public static void injectMPanelId(PanelPeopleFilterScreen instance, Provider<String> mPanelIdProvider) {  
    instance.mPanelId = mPanelIdProvider.get();
  }

  public static void injectOnApplyFiltersListener(PanelPeopleFilterScreen instance, Provider<PanelsScreen.OnApplyFiltersListener> onApplyFiltersListenerProvider) {  
    instance.onApplyFiltersListener = onApplyFiltersListenerProvider.get();
  }
}
