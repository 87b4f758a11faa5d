/*
 * Dagger factory for MessageBo: get() creates a new MessageBo with its no-argument constructor,
 * then runs the members injector on it, so injected members are set before the instance is
 * returned. Each call to get() yields a fresh instance.
 */
package com.quanenix.servicestore.modules.message.bo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MessageBo_Factory implements Factory<MessageBo> {
  private final MembersInjector<MessageBo> messageBoMembersInjector;

  public MessageBo_Factory(MembersInjector<MessageBo> messageBoMembersInjector) {
    assert messageBoMembersInjector != null;
    this.messageBoMembersInjector = messageBoMembersInjector;
  }

  @Override
  public MessageBo get() {
    return MembersInjectors.injectMembers(messageBoMembersInjector, new MessageBo());
  }

  public static Factory<MessageBo> create(MembersInjector<MessageBo> messageBoMembersInjector) {
    return new MessageBo_Factory(messageBoMembersInjector);
  }
}
