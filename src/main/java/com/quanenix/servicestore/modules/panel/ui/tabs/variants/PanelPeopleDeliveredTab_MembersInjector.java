/*
 * Fills PanelPeopleDeliveredTab's selection listener, person, panelBo and panel id from four
 * providers. injectMembers hands each provider to a static helper of
 * PanelSelectableTab_MembersInjector or PanelPeopleServicesScreen_MembersInjector, which writes
 * the field. The parameters of create and the constructor follow the field order.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeopleServicesScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelSelectableTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelPeopleDeliveredTab_MembersInjector implements MembersInjector<PanelPeopleDeliveredTab> {
    private final Provider<OnDataSelectedListener> onDataSelectedListenerProvider;

    private final Provider<Person> mPersonProvider;

    private final Provider<PanelBo> panelBoProvider;

    private final Provider<String> mPanelIdProvider;

    public PanelPeopleDeliveredTab_MembersInjector(
            Provider<OnDataSelectedListener> onDataSelectedListenerProvider,
            Provider<Person> mPersonProvider,
            Provider<PanelBo> panelBoProvider,
            Provider<String> mPanelIdProvider) {
        // These checks have effect only when assertions are enabled in the JVM.
        assert onDataSelectedListenerProvider != null;
        this.onDataSelectedListenerProvider = onDataSelectedListenerProvider;
        assert mPersonProvider != null;
        this.mPersonProvider = mPersonProvider;
        assert panelBoProvider != null;
        this.panelBoProvider = panelBoProvider;
        assert mPanelIdProvider != null;
        this.mPanelIdProvider = mPanelIdProvider;
    }

    public static MembersInjector<PanelPeopleDeliveredTab> create(
            Provider<OnDataSelectedListener> onDataSelectedListenerProvider,
            Provider<Person> mPersonProvider,
            Provider<PanelBo> panelBoProvider,
            Provider<String> mPanelIdProvider) {
        return new PanelPeopleDeliveredTab_MembersInjector(
                onDataSelectedListenerProvider, mPersonProvider, panelBoProvider, mPanelIdProvider);
    }

    @Override
    public void injectMembers(PanelPeopleDeliveredTab instance) {
        // Fails before any field is written if no instance is given.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the listener first, then the person, panelBo and the panel id, calling each
        // provider's get() once.
        PanelSelectableTab_MembersInjector.injectOnDataSelectedListener(instance, onDataSelectedListenerProvider);
        PanelPeopleServicesScreen_MembersInjector.injectMPerson(instance, mPersonProvider);
        PanelPeopleServicesScreen_MembersInjector.injectPanelBo(instance, panelBoProvider);
        PanelPeopleServicesScreen_MembersInjector.injectMPanelId(instance, mPanelIdProvider);
    }
}
