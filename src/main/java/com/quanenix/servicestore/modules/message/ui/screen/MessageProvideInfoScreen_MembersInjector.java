/*
 * Sets MessageProvideInfoScreen's two injected fields, mMessageDetails and mMessageBo, from the
 * providers given at construction. injectMembers sets both fields in one call. The two static
 * helpers each set one field, and the pin screen's injector uses the same field names.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bo.MessageBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageProvideInfoScreen_MembersInjector implements MembersInjector<MessageProvideInfoScreen> {
  private final Provider<Message> mMessageDetailsProvider;

  private final Provider<MessageBo> mMessageBoProvider;

  /**
   * The null checks run only when assertions are enabled.
   */
  public MessageProvideInfoScreen_MembersInjector(Provider<Message> mMessageDetailsProvider, Provider<MessageBo> mMessageBoProvider) {  
    assert mMessageDetailsProvider != null;
    this.mMessageDetailsProvider = mMessageDetailsProvider;
    assert mMessageBoProvider != null;
    this.mMessageBoProvider = mMessageBoProvider;
  }

  public static MembersInjector<MessageProvideInfoScreen> create(Provider<Message> mMessageDetailsProvider, Provider<MessageBo> mMessageBoProvider) {  
      return new MessageProvideInfoScreen_MembersInjector(mMessageDetailsProvider, mMessageBoProvider);
  }

  @Override
  public void injectMembers(MessageProvideInfoScreen instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMessageDetails = mMessageDetailsProvider.get();
    instance.mMessageBo = mMessageBoProvider.get();
  }

  /**
   * This helper sets mMessageDetails alone and leaves mMessageBo unchanged.
   */
  public static void injectMMessageDetails(MessageProvideInfoScreen instance, Provider<Message> mMessageDetailsProvider) {
    instance.mMessageDetails = mMessageDetailsProvider.get();
  }

  public static void injectMMessageBo(MessageProvideInfoScreen instance, Provider<MessageBo> mMessageBoProvider) {
    instance.mMessageBo = mMessageBoProvider.get();
  }
}
