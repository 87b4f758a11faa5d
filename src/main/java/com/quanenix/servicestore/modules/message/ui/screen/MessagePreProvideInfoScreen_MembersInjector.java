/*
 * Sets all five injected fields of MessagePreProvideInfoScreen from the providers given at
 * construction. These are the message details and message business object declared on the parent
 * screen, and the service business object, check result and service declared here. injectMembers
 * takes a new get() from each provider on every call. The static helpers each set one of this
 * class's own fields on an existing instance.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePreProvideInfoScreen_MembersInjector implements MembersInjector<MessagePreProvideInfoScreen> {
    private final Provider<Message> mMessageDetailsProvider;
    private final Provider<MessageBo> mMessageBoProvider;
    private final Provider<ServiceBo> mServiceBoProvider;
    private final Provider<CheckServiceResult> mCheckServiceResultProvider;
    private final Provider<Service> mServiceProvider;

    /**
     * Each provider is checked for null only when assertions are enabled, then stored in the
     * matching final field.
     */
    public MessagePreProvideInfoScreen_MembersInjector(Provider<Message> mMessageDetailsProvider, Provider<MessageBo> mMessageBoProvider, Provider<ServiceBo> mServiceBoProvider, Provider<CheckServiceResult> mCheckServiceResultProvider, Provider<Service> mServiceProvider) {
        assert mMessageDetailsProvider != null;
        this.mMessageDetailsProvider = mMessageDetailsProvider;
        assert mMessageBoProvider != null;
        this.mMessageBoProvider = mMessageBoProvider;
        assert mServiceBoProvider != null;
        this.mServiceBoProvider = mServiceBoProvider;
        assert mCheckServiceResultProvider != null;
        this.mCheckServiceResultProvider = mCheckServiceResultProvider;
        assert mServiceProvider != null;
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<MessagePreProvideInfoScreen> create(Provider<Message> mMessageDetailsProvider, Provider<MessageBo> mMessageBoProvider, Provider<ServiceBo> mServiceBoProvider, Provider<CheckServiceResult> mCheckServiceResultProvider, Provider<Service> mServiceProvider) {
        return new MessagePreProvideInfoScreen_MembersInjector(mMessageDetailsProvider, mMessageBoProvider, mServiceBoProvider, mCheckServiceResultProvider, mServiceProvider);
    }

    /**
     * Calling injectMembers again replaces every field with new values from the providers.
     */
    @Override
    public void injectMembers(MessagePreProvideInfoScreen instance) {
        // A null target fails before any provider is asked for a value, so no partial injection
        // happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The two fields declared on the parent screen are filled first, then the three fields
        // declared on this class.
        instance.mMessageDetails = mMessageDetailsProvider.get();
        instance.mMessageBo = mMessageBoProvider.get();
        instance.mServiceBo = mServiceBoProvider.get();
        instance.mCheckServiceResult = mCheckServiceResultProvider.get();
        instance.mService = mServiceProvider.get();
    }

    /**
     * These helpers set one field and leave the other four unchanged, so a caller can refresh a
     * single dependency.
     */
    public static void injectMServiceBo(MessagePreProvideInfoScreen instance, Provider<ServiceBo> mServiceBoProvider) {
        instance.mServiceBo = mServiceBoProvider.get();
    }

    public static void injectMCheckServiceResult(MessagePreProvideInfoScreen instance, Provider<CheckServiceResult> mCheckServiceResultProvider) {
        instance.mCheckServiceResult = mCheckServiceResultProvider.get();
    }

    public static void injectMService(MessagePreProvideInfoScreen instance, Provider<Service> mServiceProvider) {
        instance.mService = mServiceProvider.get();
    }
}
