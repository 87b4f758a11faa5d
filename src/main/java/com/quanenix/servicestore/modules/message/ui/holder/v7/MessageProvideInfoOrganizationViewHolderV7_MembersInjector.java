/*
 * Fills the organization view holder's messageBo field from a Provider, calling get() once each
 * time injectMembers runs. The static injectMessageBo does the same assignment for a given
 * instance and provider, without the null check on the instance.
 */
package com.quanenix.servicestore.modules.message.ui.holder.v7;

import com.quanenix.servicestore.modules.message.bo.MessageBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageProvideInfoOrganizationViewHolderV7_MembersInjector implements MembersInjector<MessageProvideInfoOrganizationViewHolderV7> {
  private final Provider<MessageBo> messageBoProvider;

  public MessageProvideInfoOrganizationViewHolderV7_MembersInjector(Provider<MessageBo> messageBoProvider) {  
    assert messageBoProvider != null;
    this.messageBoProvider = messageBoProvider;
  }

  public static MembersInjector<MessageProvideInfoOrganizationViewHolderV7> create(Provider<MessageBo> messageBoProvider) {  
      return new MessageProvideInfoOrganizationViewHolderV7_MembersInjector(messageBoProvider);
  }

  @Override
  public void injectMembers(MessageProvideInfoOrganizationViewHolderV7 instance) {  
    // A null instance fails fast, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageBo = messageBoProvider.get();
  }

  public static void injectMessageBo(MessageProvideInfoOrganizationViewHolderV7 instance, Provider<MessageBo> messageBoProvider) {
    instance.messageBo = messageBoProvider.get();
  }
}
