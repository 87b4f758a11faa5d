/*
 * Sets MessagePinScreen's two injected fields, mMessageDetails and mMessageBo, from the providers
 * given at construction. Each injectMembers call takes a new get() from both providers. The static
 * helper sets mMessageBo alone on an existing instance.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bo.MessageBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePinScreen_MembersInjector implements MembersInjector<MessagePinScreen> {
    private final Provider<Message> mMessageDetailsProvider;
    private final Provider<MessageBo> mMessageBoProvider;

    public MessagePinScreen_MembersInjector(Provider<Message> mMessageDetailsProvider, Provider<MessageBo> mMessageBoProvider) {
        // These null checks only run when Java assertions are enabled; otherwise a null provider
        // fails later, at injectMembers.
        assert mMessageDetailsProvider != null;
        this.mMessageDetailsProvider = mMessageDetailsProvider;
        assert mMessageBoProvider != null;
        this.mMessageBoProvider = mMessageBoProvider;
    }

    public static MembersInjector<MessagePinScreen> create(Provider<Message> mMessageDetailsProvider, Provider<MessageBo> mMessageBoProvider) {
        return new MessagePinScreen_MembersInjector(mMessageDetailsProvider, mMessageBoProvider);
    }

    @Override
    public void injectMembers(MessagePinScreen instance) {
        // A null target fails at once, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mMessageDetails = mMessageDetailsProvider.get();
        instance.mMessageBo = mMessageBoProvider.get();
    }

    public static void injectMMessageBo(MessagePinScreen instance, Provider<MessageBo> mMessageBoProvider) {
        instance.mMessageBo = mMessageBoProvider.get();
    }
}
