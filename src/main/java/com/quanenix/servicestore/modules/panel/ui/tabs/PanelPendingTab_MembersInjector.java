/*
 * Sets panelBo and mPanelId on a PanelPendingTab from two providers, for any adapter, holder and
 * item types. injectMembers sets both fields, and the static methods set one field each.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;

import dagger.MembersInjector;

import java.io.Serializable;

import javax.inject.Provider;

public final class PanelPendingTab_MembersInjector<T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V extends Serializable> implements MembersInjector<PanelPendingTab<T, U, V>> {
  private final Provider<PanelBo> panelBoProvider;
  private final Provider<String> mPanelIdProvider;
  /**
   * The asserts check for null providers only when assertions are enabled.
   */
  public PanelPendingTab_MembersInjector(Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider) {  
    assert panelBoProvider != null;
    this.panelBoProvider = panelBoProvider;
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
  }

  public static <T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V extends Serializable>MembersInjector<PanelPendingTab<T, U, V>> create(Provider<PanelBo> panelBoProvider, Provider<String> mPanelIdProvider) {  
      return new PanelPendingTab_MembersInjector<T, U, V>(panelBoProvider, mPanelIdProvider);
  }

  @Override
  public void injectMembers(PanelPendingTab<T, U, V> instance) {
    // A null tab fails at once, before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is read once for each injection, so a fresh value may be given each time,
    // depending on the provider.
    instance.panelBo = panelBoProvider.get();
    instance.mPanelId = mPanelIdProvider.get();
  }

  /**
   * Static setters that other injectors can use to set a single field of this base class.
   */
  public static <T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V extends Serializable>void injectPanelBo(PanelPendingTab<T, U, V> instance, Provider<PanelBo> panelBoProvider) {
    instance.panelBo = panelBoProvider.get();
  }

  public static <T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V extends Serializable>void injectMPanelId(PanelPendingTab<T, U, V> instance, Provider<String> mPanelIdProvider) {
    instance.mPanelId = mPanelIdProvider.get();
  }
}
