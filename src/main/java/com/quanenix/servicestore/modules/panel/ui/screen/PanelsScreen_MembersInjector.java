/*
 * Dagger members injector for PanelsScreen that fills its injected mPanelBo field from a Provider,
 * calling get() on each injection.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelsScreen_MembersInjector implements MembersInjector<PanelsScreen> {
  private final Provider<PanelBo> mPanelBoProvider;

  public PanelsScreen_MembersInjector(Provider<PanelBo> mPanelBoProvider) {  
    assert mPanelBoProvider != null;
    this.mPanelBoProvider = mPanelBoProvider;
  }

  public static MembersInjector<PanelsScreen> create(Provider<PanelBo> mPanelBoProvider) {  
      return new PanelsScreen_MembersInjector(mPanelBoProvider);
  }

  @Override
  public void injectMembers(PanelsScreen instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPanelBo = mPanelBoProvider.get();
  }
  
  /**
   * Static form that takes the provider per call; unlike injectMembers, it does not check the
   * instance for null.
   */
  public static void injectMPanelBo(PanelsScreen instance, Provider<PanelBo> mPanelBoProvider) {
    instance.mPanelBo = mPanelBoProvider.get();
  }
}
