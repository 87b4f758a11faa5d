/*
 * Fills the two injected fields of a MessageTasksScreen, the business object and the message
 * argument, from providers. create builds an injector that holds both providers. injectMembers
 * calls get() on each provider every time it runs, and the static methods each set one field on
 * their own.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bo.MessageBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageTasksScreen_MembersInjector implements MembersInjector<MessageTasksScreen> {
  private final Provider<MessageBo> mMessageBoProvider;

  private final Provider<Message> mMessageDetailsProvider;

  public MessageTasksScreen_MembersInjector(
      Provider<MessageBo> mMessageBoProvider, Provider<Message> mMessageDetailsProvider) {
    // These checks run only when Java assertions are enabled.
    assert mMessageBoProvider != null;
    this.mMessageBoProvider = mMessageBoProvider;
    assert mMessageDetailsProvider != null;
    this.mMessageDetailsProvider = mMessageDetailsProvider;
  }

  public static MembersInjector<MessageTasksScreen> create(
      Provider<MessageBo> mMessageBoProvider, Provider<Message> mMessageDetailsProvider) {
    return new MessageTasksScreen_MembersInjector(mMessageBoProvider, mMessageDetailsProvider);
  }

  @Override
  public void injectMembers(MessageTasksScreen instance) {
    // Fails fast, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMessageBo = mMessageBoProvider.get();
    instance.mMessageDetails = mMessageDetailsProvider.get();
  }

  /**
   * Calls get() again, so depending on the provider this may give a different instance than
   * injectMembers did.
   */
  public static void injectMMessageBo(
      MessageTasksScreen instance, Provider<MessageBo> mMessageBoProvider) {
    instance.mMessageBo = mMessageBoProvider.get();
  }

  public static void injectMMessageDetails(
      MessageTasksScreen instance, Provider<Message> mMessageDetailsProvider) {
    instance.mMessageDetails = mMessageDetailsProvider.get();
  }
}
