/*
 * Fills a PanelTab's panel id and panelBo from two providers. injectMembers sets both at once, and
 * the static helpers set one field at a time, taking the provider as an argument. create and the
 * constructor take the panel id provider first and the panelBo provider second, the reverse of the
 * field order.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;

import dagger.MembersInjector;

import java.io.Serializable;

import javax.inject.Provider;

import rx.RxComposite;
import rx.RxItem;

public final class PanelTab_MembersInjector<
        T extends BaseListScreenAdapter<U, V> & RxItem<V> & RxComposite,
        U extends ResViewHolder<V>,
        V extends Serializable & SelectableItem>
        implements MembersInjector<PanelTab<T, U, V>> {
    private final Provider<PanelBo> panelBoProvider;

    private final Provider<String> mPanelIdProvider;

    public PanelTab_MembersInjector(
            Provider<String> mPanelIdProvider,
            Provider<PanelBo> panelBoProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, at injection.
        assert mPanelIdProvider != null;
        this.mPanelIdProvider = mPanelIdProvider;
        assert panelBoProvider != null;
        this.panelBoProvider = panelBoProvider;
    }

    public static <
            T extends BaseListScreenAdapter<U, V> & RxItem<V> & RxComposite,
            U extends ResViewHolder<V>,
            V extends Serializable & SelectableItem>
    MembersInjector<PanelTab<T, U, V>> create(
            Provider<String> mPanelIdProvider,
            Provider<PanelBo> panelBoProvider) {
        return new PanelTab_MembersInjector<T, U, V>(mPanelIdProvider, panelBoProvider);
    }

    @Override
    public void injectMembers(PanelTab<T, U, V> instance) {
        // A null instance fails at once with a message, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again, so whether two tabs share a value depends on the
        // providers.
        instance.mPanelId = mPanelIdProvider.get();
        instance.panelBo = panelBoProvider.get();
    }

    public static <
            T extends BaseListScreenAdapter<U, V> & RxItem<V> & RxComposite,
            U extends ResViewHolder<V>,
            V extends Serializable & SelectableItem>
    void injectMPanelId(
            PanelTab<T, U, V> instance, Provider<String> mPanelIdProvider) {
        // Lets another injector set only this field, leaving panelBo untouched.
        instance.mPanelId = mPanelIdProvider.get();
    }

    public static <
            T extends BaseListScreenAdapter<U, V> & RxItem<V> & RxComposite,
            U extends ResViewHolder<V>,
            V extends Serializable & SelectableItem>
    void injectPanelBo(
            PanelTab<T, U, V> instance, Provider<PanelBo> panelBoProvider) {
        instance.panelBo = panelBoProvider.get();
    }
}
