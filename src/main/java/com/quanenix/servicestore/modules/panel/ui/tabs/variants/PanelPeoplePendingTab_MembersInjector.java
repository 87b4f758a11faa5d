/*
 * Fills PanelPeoplePendingTab's panelBo and panel id through the static helpers of
 * PanelPendingTab_MembersInjector, and writes its person field directly, each from its own
 * provider. injectMPerson sets only the person, for callers that inject fields one at a time.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPendingTab_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelPeoplePendingTab_MembersInjector implements MembersInjector<PanelPeoplePendingTab> {
    private final Provider<PanelBo> panelBoProvider;

    private final Provider<String> mPanelIdProvider;

    private final Provider<Person> mPersonProvider;

    public PanelPeoplePendingTab_MembersInjector(
            Provider<PanelBo> panelBoProvider,
            Provider<String> mPanelIdProvider,
            Provider<Person> mPersonProvider) {
        // Checked only when assertions are enabled.
        assert panelBoProvider != null;
        this.panelBoProvider = panelBoProvider;
        assert mPanelIdProvider != null;
        this.mPanelIdProvider = mPanelIdProvider;
        assert mPersonProvider != null;
        this.mPersonProvider = mPersonProvider;
    }

    public static MembersInjector<PanelPeoplePendingTab> create(
            Provider<PanelBo> panelBoProvider,
            Provider<String> mPanelIdProvider,
            Provider<Person> mPersonProvider) {
        return new PanelPeoplePendingTab_MembersInjector(panelBoProvider, mPanelIdProvider, mPersonProvider);
    }

    @Override
    public void injectMembers(PanelPeoplePendingTab instance) {
        if (instance == null) {
            // A null instance is rejected before any provider is used.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PanelPendingTab_MembersInjector.injectPanelBo(instance, panelBoProvider);
        PanelPendingTab_MembersInjector.injectMPanelId(instance, mPanelIdProvider);
        // The person is written last, after the two fields set through
        // PanelPendingTab_MembersInjector.
        instance.mPerson = mPersonProvider.get();
    }

    public static void injectMPerson(
            PanelPeoplePendingTab instance, Provider<Person> mPersonProvider) {
        instance.mPerson = mPersonProvider.get();
    }
}
