/*
 * Fills the injected String argument of any TypedListTab from a single Provider. Its generic
 * parameters mirror those of TypedListTab, so one injector class fits every adapter, holder and
 * data type. injectMembers and injectMArgument both call the provider's get once for each tab they
 * fill, so each tab receives whatever that provider returns at that moment.
 */
package com.quanenix.servicestore.modules.service.ui;

import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;

import dagger.MembersInjector;

import java.io.Serializable;

import javax.inject.Provider;

public final class TypedListTab_MembersInjector<T extends BaseListScreenAdapter<U, V>, U
			extends ResViewHolder, V extends Serializable> implements MembersInjector<TypedListTab<T
			, U, V>> {
  private final Provider<String> mArgumentProvider;

  public TypedListTab_MembersInjector(Provider<String> mArgumentProvider) {
    // The assert runs only when assertions are enabled, so a null provider may otherwise fail
    // later, in get.
    assert mArgumentProvider != null;
    this.mArgumentProvider = mArgumentProvider;
  }

  public static <T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V
		  extends Serializable> MembersInjector<TypedListTab<T, U, V>> create(
      Provider<String> mArgumentProvider) {
    return new TypedListTab_MembersInjector<T, U, V>(mArgumentProvider);
  }

  @Override
  public void injectMembers(TypedListTab<T, U, V> instance) {
    // A null tab fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mArgument = mArgumentProvider.get();
  }

  public static <T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V
		  extends Serializable> void injectMArgument(
      TypedListTab<T, U, V> instance, Provider<String> mArgumentProvider) {
    // This static form writes the field without checking the tab for null.
    instance.mArgument = mArgumentProvider.get();
  }
}
