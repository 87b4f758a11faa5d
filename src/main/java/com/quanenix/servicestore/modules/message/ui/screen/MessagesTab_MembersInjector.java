/*
 * Injects the two dependencies of MessagesTab. mArgument is delegated to the TypedListTab injector
 * and mMessageBo is taken from its provider. Providers are checked with asserts at construction.
 * injectMembers rejects a null instance with a NullPointerException before touching any field.
 * injectMMessageBo sets only the business object.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.service.ui.TypedListTab_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesTab_MembersInjector implements MembersInjector<MessagesTab> {
  private final Provider<String> mArgumentProvider;
  private final Provider<MessageBo> mMessageBoProvider;

  public MessagesTab_MembersInjector(
      Provider<String> mArgumentProvider, Provider<MessageBo> mMessageBoProvider) {
    assert mArgumentProvider != null;
    this.mArgumentProvider = mArgumentProvider;
    assert mMessageBoProvider != null;
    this.mMessageBoProvider = mMessageBoProvider;
  }

  public static MembersInjector<MessagesTab> create(
      Provider<String> mArgumentProvider, Provider<MessageBo> mMessageBoProvider) {
    return new MessagesTab_MembersInjector(mArgumentProvider, mMessageBoProvider);
  }

  @Override
  public void injectMembers(MessagesTab instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    TypedListTab_MembersInjector.injectMArgument(instance, mArgumentProvider);
    instance.mMessageBo = mMessageBoProvider.get();
  }

  public static void injectMMessageBo(MessagesTab instance, Provider<MessageBo> mMessageBoProvider) {
    instance.mMessageBo = mMessageBoProvider.get();
  }
}
