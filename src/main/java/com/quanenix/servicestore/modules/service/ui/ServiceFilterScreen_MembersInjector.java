/*
 * Dagger member injector for the category filter screen. It keeps one provider per injected field.
 * injectMembers fills the inherited filter list through the base screen's injector, then sets the
 * user object. A value is requested from each provider on every call, so whether instances are
 * shared depends on how the providers are bound.
 */
package com.quanenix.servicestore.modules.service.ui;

import com.quanenix.servicestore.modules.filter.ui.FilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class ServiceFilterScreen_MembersInjector implements MembersInjector<ServiceFilterScreen> {
  private final Provider<List<Filter>> mFiltersProvider;

  private final Provider<UserBo> mUserBoProvider;

  public ServiceFilterScreen_MembersInjector(
      Provider<List<Filter>> mFiltersProvider, Provider<UserBo> mUserBoProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and causes a NullPointerException when injection calls get() on it.
    assert mFiltersProvider != null;
    this.mFiltersProvider = mFiltersProvider;
    assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
  }

  public static MembersInjector<ServiceFilterScreen> create(
      Provider<List<Filter>> mFiltersProvider, Provider<UserBo> mUserBoProvider) {
    return new ServiceFilterScreen_MembersInjector(mFiltersProvider, mUserBoProvider);
  }

  @Override
  public void injectMembers(ServiceFilterScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FilterScreen_MembersInjector.injectMFilters(instance, mFiltersProvider);
    instance.mUserBo = mUserBoProvider.get();
  }

  /**
   * Sets only the user object, and does not check the instance for null.
   */
  public static void injectMUserBo(ServiceFilterScreen instance, Provider<UserBo> mUserBoProvider) {
    instance.mUserBo = mUserBoProvider.get();
  }
}
