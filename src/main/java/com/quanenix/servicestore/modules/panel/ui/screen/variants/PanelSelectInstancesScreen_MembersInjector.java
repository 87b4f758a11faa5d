/*
 * Copies the eight injectable values into a PanelSelectInstancesScreen from Dagger providers.
 * injectMembers fills every field in one pass, while each static inject method sets a single field
 * for callers that inject field by field. The screen reads mInstances and defaultListIconRes in
 * onCreate, so injection has to run before that.
 */
package com.quanenix.servicestore.modules.panel.ui.screen.variants;

import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds one provider per injected field; none of them is asked for a value until injectMembers or
 * a static inject method runs.
 */
public final class PanelSelectInstancesScreen_MembersInjector implements MembersInjector<PanelSelectInstancesScreen> {
  private final Provider<List<String>> mServicesProvider;

  private final Provider<List<String>> mPeopleProvider;

  private final Provider<PanelInstancesContainer> mInstancesProvider;

  private final Provider<Integer> defaultIconTitleProvider;

  private final Provider<Integer> defaultListIconResProvider;

  private final Provider<Boolean> mDoubleBackProvider;

  private final Provider<String> panelIdProvider;

  private final Provider<PanelHelper> mPanelHelperProvider;

  public PanelSelectInstancesScreen_MembersInjector(
      Provider<List<String>> mServicesProvider,
      Provider<List<String>> mPeopleProvider,
      Provider<PanelInstancesContainer> mInstancesProvider,
      Provider<Integer> defaultIconTitleProvider,
      Provider<Integer> defaultListIconResProvider,
      Provider<Boolean> mDoubleBackProvider,
      Provider<String> panelIdProvider,
      Provider<PanelHelper> mPanelHelperProvider) {
    // These checks fire only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails later, on get.
    assert mServicesProvider != null;
    this.mServicesProvider = mServicesProvider;
    assert mPeopleProvider != null;
    this.mPeopleProvider = mPeopleProvider;
    assert mInstancesProvider != null;
    this.mInstancesProvider = mInstancesProvider;
    assert defaultIconTitleProvider != null;
    this.defaultIconTitleProvider = defaultIconTitleProvider;
    assert defaultListIconResProvider != null;
    this.defaultListIconResProvider = defaultListIconResProvider;
    assert mDoubleBackProvider != null;
    this.mDoubleBackProvider = mDoubleBackProvider;
    assert panelIdProvider != null;
    this.panelIdProvider = panelIdProvider;
    assert mPanelHelperProvider != null;
    this.mPanelHelperProvider = mPanelHelperProvider;
  }

  /**
   * Factory that only forwards the providers to the constructor, in the same order.
   */
  public static MembersInjector<PanelSelectInstancesScreen> create(
      Provider<List<String>> mServicesProvider,
      Provider<List<String>> mPeopleProvider,
      Provider<PanelInstancesContainer> mInstancesProvider,
      Provider<Integer> defaultIconTitleProvider,
      Provider<Integer> defaultListIconResProvider,
      Provider<Boolean> mDoubleBackProvider,
      Provider<String> panelIdProvider,
      Provider<PanelHelper> mPanelHelperProvider) {
    return new PanelSelectInstancesScreen_MembersInjector(
        mServicesProvider,
        mPeopleProvider,
        mInstancesProvider,
        defaultIconTitleProvider,
        defaultListIconResProvider,
        mDoubleBackProvider,
        panelIdProvider,
        mPanelHelperProvider);
  }

  @Override
  public void injectMembers(PanelSelectInstancesScreen instance) {
    // A null screen fails fast with an explicit message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether the screen gets a shared or a new value
    // depends on how that provider is scoped.
    instance.mServices = mServicesProvider.get();
    instance.mPeople = mPeopleProvider.get();
    instance.mInstances = mInstancesProvider.get();
    instance.defaultIconTitle = defaultIconTitleProvider.get();
    instance.defaultListIconRes = defaultListIconResProvider.get();
    instance.mDoubleBack = mDoubleBackProvider.get();
    instance.panelId = panelIdProvider.get();
    instance.mPanelHelper = mPanelHelperProvider.get();
  }

  /**
   * The per-field setters take the provider, not the value, and call get each time they run.
   */
  public static void injectMServices(
      PanelSelectInstancesScreen instance, Provider<List<String>> mServicesProvider) {
    instance.mServices = mServicesProvider.get();
  }

  public static void injectMPeople(
      PanelSelectInstancesScreen instance, Provider<List<String>> mPeopleProvider) {
    instance.mPeople = mPeopleProvider.get();
  }

  public static void injectMInstances(
      PanelSelectInstancesScreen instance,
      Provider<PanelInstancesContainer> mInstancesProvider) {
    instance.mInstances = mInstancesProvider.get();
  }

  public static void injectDefaultIconTitle(
      PanelSelectInstancesScreen instance,
      Provider<Integer> defaultIconTitleProvider) {
    instance.defaultIconTitle = defaultIconTitleProvider.get();
  }

  public static void injectDefaultListIconRes(
      PanelSelectInstancesScreen instance,
      Provider<Integer> defaultListIconResProvider) {
    instance.defaultListIconRes = defaultListIconResProvider.get();
  }

  public static void injectMDoubleBack(
      PanelSelectInstancesScreen instance,
      Provider<Boolean> mDoubleBackProvider) {
    instance.mDoubleBack = mDoubleBackProvider.get();
  }

  public static void injectPanelId(
      PanelSelectInstancesScreen instance,
      Provider<String> panelIdProvider) {
    instance.panelId = panelIdProvider.get();
  }

  public static void injectMPanelHelper(
      PanelSelectInstancesScreen instance,
      Provider<PanelHelper> mPanelHelperProvider) {
    instance.mPanelHelper = mPanelHelperProvider.get();
  }
}
