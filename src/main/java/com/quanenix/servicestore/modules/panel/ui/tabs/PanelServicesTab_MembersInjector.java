/*
 * Fills PanelServicesTab's panel id, business object and panel helper fields from three providers,
 * in that order, on each injectMembers call. The static helper sets only the panel helper field.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelServicesTab_MembersInjector implements MembersInjector<PanelServicesTab> {
  private final Provider<String> mPanelIdProvider;

  private final Provider<PanelBo> panelBoProvider;

  private final Provider<PanelHelper> mPanelHelperProvider;

  public PanelServicesTab_MembersInjector(
      Provider<String> mPanelIdProvider,
      Provider<PanelBo> panelBoProvider,
      Provider<PanelHelper> mPanelHelperProvider) {
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
    assert panelBoProvider != null;
    this.panelBoProvider = panelBoProvider;
    assert mPanelHelperProvider != null;
    this.mPanelHelperProvider = mPanelHelperProvider;
  }

  public static MembersInjector<PanelServicesTab> create(
      Provider<String> mPanelIdProvider,
      Provider<PanelBo> panelBoProvider,
      Provider<PanelHelper> mPanelHelperProvider) {
    return new PanelServicesTab_MembersInjector(mPanelIdProvider, panelBoProvider, mPanelHelperProvider);
  }

  @Override
  public void injectMembers(PanelServicesTab instance) {
    // A null target is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPanelId = mPanelIdProvider.get();
    instance.panelBo = panelBoProvider.get();
    // The helper must be set before the positive button is clicked, because the click handler uses
    // it when every selected service skips people selection.
    instance.mPanelHelper = mPanelHelperProvider.get();
  }

  public static void injectMPanelHelper(
      PanelServicesTab instance, Provider<PanelHelper> mPanelHelperProvider) {
    instance.mPanelHelper = mPanelHelperProvider.get();
  }
}
