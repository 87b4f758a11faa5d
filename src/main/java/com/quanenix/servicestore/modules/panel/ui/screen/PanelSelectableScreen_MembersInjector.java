/*
 * Fills a PanelSelectableScreen's injected fields from six providers. The constructor stores the
 * providers, and injectMembers calls get() on each one for every screen it injects. The public
 * static single-field setters let the injector of a subclass set one inherited field at a time.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.MembersInjector;

import java.io.Serializable;
import java.util.List;

import javax.inject.Provider;

import rx.RxComposite;

public final class PanelSelectableScreen_MembersInjector<T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder, V extends Serializable & SelectableItem> implements MembersInjector<PanelSelectableScreen<T, U, V>> {
  private final Provider<PanelBo> mPanelBoProvider;

  private final Provider<PanelHelper> mPanelHelperProvider;

  private final Provider<String> panelIdProvider;

  private final Provider<List<Service>> mServicesProvider;

  private final Provider<List<Person>> mPeopleProvider;

  private final Provider<Boolean> mRequestProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise a null provider fails at its
   * first get() in injectMembers.
   */
  public PanelSelectableScreen_MembersInjector(Provider<PanelBo> mPanelBoProvider, Provider<PanelHelper> mPanelHelperProvider, Provider<String> panelIdProvider, Provider<List<Service>> mServicesProvider, Provider<List<Person>> mPeopleProvider, Provider<Boolean> mRequestProvider) {  
      assert mPanelBoProvider != null;
    this.mPanelBoProvider = mPanelBoProvider;
      assert mPanelHelperProvider != null;
    this.mPanelHelperProvider = mPanelHelperProvider;
      assert panelIdProvider != null;
    this.panelIdProvider = panelIdProvider;
      assert mServicesProvider != null;
    this.mServicesProvider = mServicesProvider;
      assert mPeopleProvider != null;
    this.mPeopleProvider = mPeopleProvider;
      assert mRequestProvider != null;
    this.mRequestProvider = mRequestProvider;
  }

  /**
   * The type parameters are redeclared because a static method cannot use the class's own T, U and
   * V.
   */
  public static <T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder, V extends Serializable & SelectableItem> MembersInjector<PanelSelectableScreen<T, U, V>> create(Provider<PanelBo> mPanelBoProvider, Provider<PanelHelper> mPanelHelperProvider, Provider<String> panelIdProvider, Provider<List<Service>> mServicesProvider, Provider<List<Person>> mPeopleProvider, Provider<Boolean> mRequestProvider) { 
      return new PanelSelectableScreen_MembersInjector<T, U, V>(mPanelBoProvider, mPanelHelperProvider, panelIdProvider, mServicesProvider, mPeopleProvider, mRequestProvider);
  }

  @Override
  public void injectMembers(PanelSelectableScreen<T, U, V> instance) {  
      // Rejects null before any provider is queried.
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
            // Each get() is called once per injection, so a provider that builds new objects gives
            // each screen its own instances.
            instance.mPanelBo = mPanelBoProvider.get();
          instance.mPanelHelper = mPanelHelperProvider.get();
          instance.panelId = panelIdProvider.get();
          instance.mServices = mServicesProvider.get();
          instance.mPeople = mPeopleProvider.get();
          // The Boolean from the provider is auto-unboxed into a boolean field, so a null value
          // here throws NullPointerException.
          instance.mRequest = mRequestProvider.get();
      }

  /**
   * Another injector can set just this field through this setter, the way
   * PanelServiceFilterScreen_MembersInjector uses FilterScreen_MembersInjector.injectMFilters.
   */
  public static <T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder, V extends Serializable & SelectableItem> void injectMPanelBo(PanelSelectableScreen<T, U, V> instance, Provider<PanelBo> mPanelBoProvider) {  
      instance.mPanelBo = mPanelBoProvider.get();
    }

  public static <T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder, V extends Serializable & SelectableItem> void injectMPanelHelper(PanelSelectableScreen<T, U, V> instance, Provider<PanelHelper> mPanelHelperProvider) {  
      instance.mPanelHelper = mPanelHelperProvider.get();
    }

  public static <T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder, V extends Serializable & SelectableItem> void injectPanelId(PanelSelectableScreen<T, U, V> instance, Provider<String> panelIdProvider) {  
      instance.panelId = panelIdProvider.get();
    }

  public static <T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder, V extends Serializable & SelectableItem> void injectMServices(PanelSelectableScreen<T, U, V> instance, Provider<List<Service>> mServicesProvider) {  
      instance.mServices = mServicesProvider.get();
    }

  public static <T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder, V extends Serializable & SelectableItem> void injectMPeople(PanelSelectableScreen<T, U, V> instance, Provider<List<Person>> mPeopleProvider) {  
      instance.mPeople = mPeopleProvider.get();
    }

  public static <T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder, V extends Serializable & SelectableItem> void injectMRequest(PanelSelectableScreen<T, U, V> instance, Provider<Boolean> mRequestProvider) {  
      instance.mRequest = mRequestProvider.get();
    }
}
