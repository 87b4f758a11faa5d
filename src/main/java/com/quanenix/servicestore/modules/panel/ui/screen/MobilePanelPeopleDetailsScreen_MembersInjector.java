/*
 * Fills the details screen's four injected fields (panel bo, panel helper, person, panel id) from
 * providers given at construction. Each injectMembers call does one get() per provider. Whether
 * that returns a new or shared object depends on the provider. The static helpers set one field
 * each from a provider passed in at call time.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobilePanelPeopleDetailsScreen_MembersInjector implements MembersInjector<MobilePanelPeopleDetailsScreen> {
    private final Provider<PanelBo> mPanelBoProvider;
    private final Provider<PanelHelper> mPanelHelperProvider;
    private final Provider<Person> mPersonProvider;
    private final Provider<String> mPanelIdProvider;

    public MobilePanelPeopleDetailsScreen_MembersInjector(Provider<PanelBo> mPanelBoProvider, Provider<PanelHelper> mPanelHelperProvider, Provider<Person> mPersonProvider, Provider<String> mPanelIdProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // fails later, at injection.
        assert mPanelBoProvider != null;
        this.mPanelBoProvider = mPanelBoProvider;
        assert mPanelHelperProvider != null;
        this.mPanelHelperProvider = mPanelHelperProvider;
        assert mPersonProvider != null;
        this.mPersonProvider = mPersonProvider;
        assert mPanelIdProvider != null;
        this.mPanelIdProvider = mPanelIdProvider;
    }

    public static MembersInjector<MobilePanelPeopleDetailsScreen> create(Provider<PanelBo> mPanelBoProvider, Provider<PanelHelper> mPanelHelperProvider, Provider<Person> mPersonProvider, Provider<String> mPanelIdProvider) {
        return new MobilePanelPeopleDetailsScreen_MembersInjector(mPanelBoProvider, mPanelHelperProvider, mPersonProvider, mPanelIdProvider);
    }

    @Override
    public void injectMembers(MobilePanelPeopleDetailsScreen instance) {
        // A null screen fails fast with a clear message instead of failing at the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mPanelBo = mPanelBoProvider.get();
            instance.mPanelHelper = mPanelHelperProvider.get();
            instance.mPerson = mPersonProvider.get();
            instance.mPanelId = mPanelIdProvider.get();
        }
    }

    /**
     * Unlike injectMembers, these helpers do not check the instance for null.
     */
    public static void injectMPanelBo(MobilePanelPeopleDetailsScreen instance, Provider<PanelBo> mPanelBoProvider) {
        instance.mPanelBo = mPanelBoProvider.get();
    }

    public static void injectMPanelHelper(MobilePanelPeopleDetailsScreen instance, Provider<PanelHelper> mPanelHelperProvider) {
        instance.mPanelHelper = mPanelHelperProvider.get();
    }

    public static void injectMPerson(MobilePanelPeopleDetailsScreen instance, Provider<Person> mPersonProvider) {
        instance.mPerson = mPersonProvider.get();
    }

    public static void injectMPanelId(MobilePanelPeopleDetailsScreen instance, Provider<String> mPanelIdProvider) {
        instance.mPanelId = mPanelIdProvider.get();
    }
}
