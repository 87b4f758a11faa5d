/*
 * Fills a PanelPeopleTab's panel id and PanelBo fields from two providers; every injectMembers
 * call asks both providers again, so whether tabs share these objects depends only on how the
 * providers are scoped.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelPeopleTab_MembersInjector implements MembersInjector<PanelPeopleTab> {
  private final Provider<String> mPanelIdProvider;

  private final Provider<PanelBo> panelBoProvider;

  public PanelPeopleTab_MembersInjector(
      Provider<String> mPanelIdProvider,
      Provider<PanelBo> panelBoProvider) {
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
    assert panelBoProvider != null;
    this.panelBoProvider = panelBoProvider;
  }

  public static MembersInjector<PanelPeopleTab> create(
      Provider<String> mPanelIdProvider,
      Provider<PanelBo> panelBoProvider) {
    return new PanelPeopleTab_MembersInjector(mPanelIdProvider, panelBoProvider);
  }

  @Override
  public void injectMembers(PanelPeopleTab instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPanelId = mPanelIdProvider.get();
    instance.panelBo = panelBoProvider.get();
  }
}
