package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bo.MessageBo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the message and MessageBo fields of the screen. A fresh value is taken from each provider
 * on every injection.
 */
public final class MessageNotificationScreen_MembersInjector implements MembersInjector<MessageNotificationScreen> {
  private final Provider<Message> mMessageDetailsProvider;
  private final Provider<MessageBo> mMessageBoProvider;

  public MessageNotificationScreen_MembersInjector(
      Provider<Message> mMessageDetailsProvider, Provider<MessageBo> mMessageBoProvider) {  
    // Assertions only run when they are enabled. Otherwise a null provider fails later, at get().
    assert mMessageDetailsProvider != null;
    this.mMessageDetailsProvider = mMessageDetailsProvider;
    assert mMessageBoProvider != null;
    this.mMessageBoProvider = mMessageBoProvider;
  }

  public static MembersInjector<MessageNotificationScreen> create(
      Provider<Message> mMessageDetailsProvider, Provider<MessageBo> mMessageBoProvider) {  
      return new MessageNotificationScreen_MembersInjector(mMessageDetailsProvider, mMessageBoProvider);
  }

  @Override
  public void injectMembers(MessageNotificationScreen instance) {  
    // A null screen is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMessageDetails = mMessageDetailsProvider.get();
    instance.mMessageBo = mMessageBoProvider.get();
  }

  /**
   * Sets only mMessageBo, for callers that need just that field.
   */
  public static void injectMMessageBo(
      MessageNotificationScreen instance, Provider<MessageBo> mMessageBoProvider) {
    instance.mMessageBo = mMessageBoProvider.get();
  }
}
