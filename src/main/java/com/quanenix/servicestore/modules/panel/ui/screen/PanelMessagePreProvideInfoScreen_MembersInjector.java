/*
 * Dagger members injector for PanelMessagePreProvideInfoScreen. It holds one provider for each
 * injected field, including the two fields declared in MessageProvideInfoScreen. injectMembers
 * takes a value from each provider and assigns it: the inherited fields go through the parent
 * injector's static helpers, and this screen's own protected fields are set directly from the same
 * package. The static inject helpers set one field at a time.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.message.ui.screen.MessageProvideInfoScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelMessagePreProvideInfoScreen_MembersInjector
        implements MembersInjector<PanelMessagePreProvideInfoScreen> {
    private final Provider<Message> mMessageDetailsProvider;

    private final Provider<MessageBo> mMessageBoProvider;

    private final Provider<PanelBo> mPanelBoProvider;

    private final Provider<PanelsRequestCheckResult> mCheckServiceResultProvider;

    private final Provider<Boolean> mGoBackProvider;

    /**
     * Each provider is checked with assert, which only takes effect when Java assertions are
     * enabled at run time.
     */
    public PanelMessagePreProvideInfoScreen_MembersInjector(
            Provider<Message> mMessageDetailsProvider,
            Provider<MessageBo> mMessageBoProvider,
            Provider<PanelBo> mPanelBoProvider,
            Provider<PanelsRequestCheckResult> mCheckServiceResultProvider,
            Provider<Boolean> mGoBackProvider) {
        assert mMessageDetailsProvider != null;
        this.mMessageDetailsProvider = mMessageDetailsProvider;
        assert mMessageBoProvider != null;
        this.mMessageBoProvider = mMessageBoProvider;
        assert mPanelBoProvider != null;
        this.mPanelBoProvider = mPanelBoProvider;
        assert mCheckServiceResultProvider != null;
        this.mCheckServiceResultProvider = mCheckServiceResultProvider;
        assert mGoBackProvider != null;
        this.mGoBackProvider = mGoBackProvider;
    }

    /**
     * Static factory that does exactly what the constructor does.
     */
    public static MembersInjector<PanelMessagePreProvideInfoScreen> create(
            Provider<Message> mMessageDetailsProvider,
            Provider<MessageBo> mMessageBoProvider,
            Provider<PanelBo> mPanelBoProvider,
            Provider<PanelsRequestCheckResult> mCheckServiceResultProvider,
            Provider<Boolean> mGoBackProvider) {
        return new PanelMessagePreProvideInfoScreen_MembersInjector(
                mMessageDetailsProvider,
                mMessageBoProvider,
                mPanelBoProvider,
                mCheckServiceResultProvider,
                mGoBackProvider);
    }

    @Override
    public void injectMembers(PanelMessagePreProvideInfoScreen instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        MessageProvideInfoScreen_MembersInjector.injectMMessageDetails(
                instance, mMessageDetailsProvider);
        MessageProvideInfoScreen_MembersInjector.injectMMessageBo(
                instance, mMessageBoProvider);
        instance.mPanelBo = mPanelBoProvider.get();
        instance.mCheckServiceResult = mCheckServiceResultProvider.get();
        instance.mGoBack = mGoBackProvider.get();
    }

    /**
     * Sets only mPanelBo, taking a fresh value from the provider.
     */
    public static void injectMPanelBo(
            PanelMessagePreProvideInfoScreen instance, Provider<PanelBo> mPanelBoProvider) {
        instance.mPanelBo = mPanelBoProvider.get();
    }

    public static void injectMCheckServiceResult(
            PanelMessagePreProvideInfoScreen instance,
            Provider<PanelsRequestCheckResult> mCheckServiceResultProvider) {
        instance.mCheckServiceResult = mCheckServiceResultProvider.get();
    }

    public static void injectMGoBack(
            PanelMessagePreProvideInfoScreen instance, Provider<Boolean> mGoBackProvider) {
        instance.mGoBack = mGoBackProvider.get();
    }
}
