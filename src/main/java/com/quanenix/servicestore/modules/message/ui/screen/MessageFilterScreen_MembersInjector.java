package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.filter.ui.FilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Fills the filter list through the FilterScreen injector, then sets the type and UserBo.
 */
public final class MessageFilterScreen_MembersInjector implements MembersInjector<MessageFilterScreen> {
  private final Provider<List<Filter>> mFiltersProvider;

  private final Provider<Integer> mTypeProvider;

  private final Provider<UserBo> mUserBoProvider;

  public MessageFilterScreen_MembersInjector(Provider<List<Filter>> mFiltersProvider, Provider<Integer> mTypeProvider, Provider<UserBo> mUserBoProvider) {  
    // Assertions only run when they are enabled. Otherwise a null provider fails later, at get().
    assert mFiltersProvider != null;
    this.mFiltersProvider = mFiltersProvider;
    assert mTypeProvider != null;
    this.mTypeProvider = mTypeProvider;
    assert mUserBoProvider != null;
    this.mUserBoProvider = mUserBoProvider;
  }

  public static MembersInjector<MessageFilterScreen> create(Provider<List<Filter>> mFiltersProvider, Provider<Integer> mTypeProvider, Provider<UserBo> mUserBoProvider) {  
      return new MessageFilterScreen_MembersInjector(mFiltersProvider, mTypeProvider, mUserBoProvider);
  }

  @Override
  public void injectMembers(MessageFilterScreen instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited filter field is set through its own class's injector rather than assigned
    // here.
    FilterScreen_MembersInjector.injectMFilters(instance, mFiltersProvider);
    // The Integer is unboxed into an int, so a null from the provider throws NullPointerException
    // here.
    instance.mType = mTypeProvider.get();
    instance.mUserBo = mUserBoProvider.get();
  }

  /**
   * Single-field setters for callers that inject only the type or only the UserBo.
   */
  public static void injectMType(MessageFilterScreen instance, Provider<Integer> mTypeProvider) {
    instance.mType = mTypeProvider.get();
  }

  public static void injectMUserBo(MessageFilterScreen instance, Provider<UserBo> mUserBoProvider) {
    instance.mUserBo = mUserBoProvider.get();
  }
}
