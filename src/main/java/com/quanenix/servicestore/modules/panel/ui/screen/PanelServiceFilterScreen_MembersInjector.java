/*
 * Fills PanelServiceFilterScreen's injected fields from four providers. The filter list belongs to
 * FilterScreen, so it is set through that class's injector, and this screen's own fields are then
 * set directly. The static single-field setters let an injector of a subclass fill each field
 * separately.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.filter.ui.FilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class PanelServiceFilterScreen_MembersInjector implements MembersInjector<PanelServiceFilterScreen> {
  private final Provider<List<Filter>> mFiltersProvider;

  private final Provider<UserBo> mUserBoProvider;

  private final Provider<String> mPanelIdProvider;

  private final Provider<PanelsScreen.OnApplyFiltersListener> onApplyFiltersListenerProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise a null provider fails at its
   * first get().
   */
  public PanelServiceFilterScreen_MembersInjector(Provider<List<Filter>> mFiltersProvider, Provider<UserBo> mUserBoProvider, Provider<String> mPanelIdProvider, Provider<PanelsScreen.OnApplyFiltersListener> onApplyFiltersListenerProvider) {  
      assert mFiltersProvider != null;
    this.mFiltersProvider = mFiltersProvider;
      assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
      assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
      assert onApplyFiltersListenerProvider != null;
    this.onApplyFiltersListenerProvider = onApplyFiltersListenerProvider;
  }

  public static MembersInjector<PanelServiceFilterScreen> create(Provider<List<Filter>> mFiltersProvider, Provider<UserBo> mUserBoProvider, Provider<String> mPanelIdProvider, Provider<PanelsScreen.OnApplyFiltersListener> onApplyFiltersListenerProvider) { 
      return new PanelServiceFilterScreen_MembersInjector(mFiltersProvider, mUserBoProvider, mPanelIdProvider, onApplyFiltersListenerProvider);
  }

  @Override
  public void injectMembers(PanelServiceFilterScreen instance) {  
      if (instance == null) {
          // Thrown before any provider is queried.
          throw new NullPointerException("Cannot inject members into a null reference");
      }
    // The inherited mFilters field is set first through FilterScreen_MembersInjector's static
    // setter, then the user, panel id and listener fields are set in order.
    FilterScreen_MembersInjector.injectMFilters(instance, mFiltersProvider);  instance.mUserBo = mUserBoProvider.get();
            instance.mPanelId = mPanelIdProvider.get();
            instance.onApplyFiltersListener = onApplyFiltersListenerProvider.get();
      }

  /**
   * Sets only mUserBo, calling this provider's get() once.
   */
  public static void injectMUserBo(PanelServiceFilterScreen instance, Provider<UserBo> mUserBoProvider) {  
      instance.mUserBo = mUserBoProvider.get();
    }

  public static void injectMPanelId(PanelServiceFilterScreen instance, Provider<String> mPanelIdProvider) {  
      instance.mPanelId = mPanelIdProvider.get();
    }

  public static void injectOnApplyFiltersListener(PanelServiceFilterScreen instance, Provider<PanelsScreen.OnApplyFiltersListener> onApplyFiltersListenerProvider) {  
      instance.onApplyFiltersListener = onApplyFiltersListenerProvider.get();
    }
}
