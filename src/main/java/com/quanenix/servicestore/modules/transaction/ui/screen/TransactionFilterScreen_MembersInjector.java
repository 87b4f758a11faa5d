/*
 * Fills the injectable fields of a TransactionFilterScreen from three providers: a filter list, an
 * integer type and a UserBo. An instance built with create or the constructor keeps the providers.
 * Each injectMembers call asks every provider for a value again. The static inject methods set a
 * single field from a given provider.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

import com.quanenix.servicestore.modules.filter.ui.FilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class TransactionFilterScreen_MembersInjector
    implements MembersInjector<TransactionFilterScreen> {
  private final Provider<List<Filter>> mFiltersProvider;

  private final Provider<Integer> mTypeProvider;

  private final Provider<UserBo> mUserBoProvider;

  public TransactionFilterScreen_MembersInjector(
      Provider<List<Filter>> mFiltersProvider,
      Provider<Integer> mTypeProvider,
      Provider<UserBo> mUserBoProvider) {
    // These asserts only run when assertions are enabled. With them off, a null provider is stored
    // anyway and only fails later, when get is called on it.
    assert mFiltersProvider != null;
    this.mFiltersProvider = mFiltersProvider;
    assert mTypeProvider != null;
    this.mTypeProvider = mTypeProvider;
    assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
  }

  public static MembersInjector<TransactionFilterScreen> create(
      Provider<List<Filter>> mFiltersProvider,
      Provider<Integer> mTypeProvider,
      Provider<UserBo> mUserBoProvider) {
    return new TransactionFilterScreen_MembersInjector(
        mFiltersProvider, mTypeProvider, mUserBoProvider);
  }

  @Override
  public void injectMembers(TransactionFilterScreen instance) {
    // Rejects a null target before any provider is queried, so no provider is called for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The filter list goes through FilterScreen_MembersInjector instead of being assigned here;
    // after that, mType and then mUserBo are written directly.
    FilterScreen_MembersInjector.injectMFilters(instance, mFiltersProvider);
    instance.mType = mTypeProvider.get();
    instance.mUserBo = mUserBoProvider.get();
  }

  /**
   * Sets only mType and leaves the other fields as they are.
   */
  public static void injectMType(TransactionFilterScreen instance, Provider<Integer> mTypeProvider) {
    instance.mType = mTypeProvider.get();
  }

  public static void injectMUserBo(
      TransactionFilterScreen instance, Provider<UserBo> mUserBoProvider) {
    // Sets only mUserBo, with a fresh value from the provider.
    instance.mUserBo = mUserBoProvider.get();
  }
}
