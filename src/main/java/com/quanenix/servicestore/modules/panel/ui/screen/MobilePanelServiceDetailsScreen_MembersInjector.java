/*
 * Fills the four injected fields of a MobilePanelServiceDetailsScreen from providers, holding one
 * Provider per field for the injector's lifetime. injectMembers rejects a null target with a
 * NullPointerException and then pulls a value from every provider on each call. The static inject
 * methods set a single field from a given provider.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobilePanelServiceDetailsScreen_MembersInjector implements MembersInjector<MobilePanelServiceDetailsScreen> {
  private final Provider<PanelBo> mPanelBoProvider;

  private final Provider<PanelHelper> mPanelHelperProvider;

  private final Provider<Service> mServiceProvider;

  private final Provider<String> mPanelIdProvider;

  /**
   * The asserts run only when assertions are enabled. With them off, a null provider is stored
   * here and fails only later, at get().
   */
  public MobilePanelServiceDetailsScreen_MembersInjector(Provider<PanelBo> mPanelBoProvider, Provider<PanelHelper> mPanelHelperProvider, Provider<Service> mServiceProvider, Provider<String> mPanelIdProvider) {  
    assert mPanelBoProvider != null;
    this.mPanelBoProvider = mPanelBoProvider;
    assert mPanelHelperProvider != null;
    this.mPanelHelperProvider = mPanelHelperProvider;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
    assert mPanelIdProvider != null;
    this.mPanelIdProvider = mPanelIdProvider;
  }

  public static MembersInjector<MobilePanelServiceDetailsScreen> create(Provider<PanelBo> mPanelBoProvider, Provider<PanelHelper> mPanelHelperProvider, Provider<Service> mServiceProvider, Provider<String> mPanelIdProvider) {  
      return new MobilePanelServiceDetailsScreen_MembersInjector(mPanelBoProvider, mPanelHelperProvider, mServiceProvider, mPanelIdProvider);
  }

  @Override
  public void injectMembers(MobilePanelServiceDetailsScreen instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Calls get() on each provider again every time, so whether screens share an instance
      // depends on how each provider is bound.
      instance.mPanelBo = mPanelBoProvider.get();
      instance.mPanelHelper = mPanelHelperProvider.get();
      instance.mService = mServiceProvider.get();
      instance.mPanelId = mPanelIdProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do not check the instance for null before
   * assigning.
   */
  public static void injectMPanelBo(MobilePanelServiceDetailsScreen instance, Provider<PanelBo> mPanelBoProvider) {  
      instance.mPanelBo = mPanelBoProvider.get();
  }

  public static void injectMPanelHelper(MobilePanelServiceDetailsScreen instance, Provider<PanelHelper> mPanelHelperProvider) {  
      instance.mPanelHelper = mPanelHelperProvider.get();
  }

  public static void injectMService(MobilePanelServiceDetailsScreen instance, Provider<Service> mServiceProvider) {  
      instance.mService = mServiceProvider.get();
  }

  public static void injectMPanelId(MobilePanelServiceDetailsScreen instance, Provider<String> mPanelIdProvider) {  
      instance.mPanelId = mPanelIdProvider.get();
  }
}
