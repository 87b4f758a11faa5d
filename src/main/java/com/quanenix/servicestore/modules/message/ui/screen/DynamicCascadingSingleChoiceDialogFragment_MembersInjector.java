/*
 * Fills the fragment's injectable fields from eight providers, one per field. injectMembers reads
 * each provider once per call and assigns its value straight into the fragment's field. This works
 * only because these fields are protected or package-private and the class sits in the fragment's
 * package. The static inject methods each set a single field from its own provider.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.message.network.OrganizationCheck;
import com.quanenix.servicestore.modules.message.utils.DynamicCascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceDynamicCascading;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds the providers only; no value is fetched until a fragment is injected.
 */
public final class DynamicCascadingSingleChoiceDialogFragment_MembersInjector
        implements MembersInjector<DynamicCascadingSingleChoiceDialogFragment> {
  private final Provider<List<DynamicCascadingListItem>> mItemsProvider;

  private final Provider<String> mCurrentItemProvider;

  private final Provider<OnSelectSingleChoiceDynamicCascading>
      onSelectSingleChoiceDynamicCascadingProvider;

  private final Provider<Boolean> mRequiredProvider;

  private final Provider<String> mTitleProvider;

  private final Provider<CascadingDropdownConfiguration> mCascadingDropdownConfigurationProvider;

  private final Provider<OrganizationCheck> mOrganizationCheckProvider;

  private final Provider<MessageBo> messageBoProvider;

  public DynamicCascadingSingleChoiceDialogFragment_MembersInjector(
      Provider<List<DynamicCascadingListItem>> mItemsProvider,
      Provider<String> mCurrentItemProvider,
      Provider<OnSelectSingleChoiceDynamicCascading> onSelectSingleChoiceDynamicCascadingProvider,
      Provider<Boolean> mRequiredProvider,
      Provider<String> mTitleProvider,
      Provider<CascadingDropdownConfiguration> mCascadingDropdownConfigurationProvider,
      Provider<OrganizationCheck> mOrganizationCheckProvider,
      Provider<MessageBo> messageBoProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert mItemsProvider != null;
    this.mItemsProvider = mItemsProvider;
    assert mCurrentItemProvider != null;
    this.mCurrentItemProvider = mCurrentItemProvider;
    assert onSelectSingleChoiceDynamicCascadingProvider != null;
    this.onSelectSingleChoiceDynamicCascadingProvider =
        onSelectSingleChoiceDynamicCascadingProvider;
    assert mRequiredProvider != null;
    this.mRequiredProvider = mRequiredProvider;
    assert mTitleProvider != null;
    this.mTitleProvider = mTitleProvider;
    assert mCascadingDropdownConfigurationProvider != null;
    this.mCascadingDropdownConfigurationProvider = mCascadingDropdownConfigurationProvider;
    assert mOrganizationCheckProvider != null;
    this.mOrganizationCheckProvider = mOrganizationCheckProvider;
    assert messageBoProvider != null;
    this.messageBoProvider = messageBoProvider;
  }

  /**
   * Builds the injector with the same provider order as the constructor.
   */
  public static MembersInjector<DynamicCascadingSingleChoiceDialogFragment> create(
      Provider<List<DynamicCascadingListItem>> mItemsProvider,
      Provider<String> mCurrentItemProvider,
      Provider<OnSelectSingleChoiceDynamicCascading> onSelectSingleChoiceDynamicCascadingProvider,
      Provider<Boolean> mRequiredProvider,
      Provider<String> mTitleProvider,
      Provider<CascadingDropdownConfiguration> mCascadingDropdownConfigurationProvider,
      Provider<OrganizationCheck> mOrganizationCheckProvider,
      Provider<MessageBo> messageBoProvider) {
    return new DynamicCascadingSingleChoiceDialogFragment_MembersInjector(
        mItemsProvider,
        mCurrentItemProvider,
        onSelectSingleChoiceDynamicCascadingProvider,
        mRequiredProvider,
        mTitleProvider,
        mCascadingDropdownConfigurationProvider,
        mOrganizationCheckProvider,
        messageBoProvider);
  }

  @Override
  public void injectMembers(DynamicCascadingSingleChoiceDialogFragment instance) {
    // A null fragment is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called on each injection, so whether two fragments share one items list
    // depends on the provider.
    instance.mItems = mItemsProvider.get();
    instance.mCurrentItem = mCurrentItemProvider.get();
    instance.onSelectSingleChoiceDynamicCascading =
        onSelectSingleChoiceDynamicCascadingProvider.get();
    // mRequired is a primitive, so a null Boolean from the provider throws NullPointerException
    // during unboxing.
    instance.mRequired = mRequiredProvider.get();
    instance.mTitle = mTitleProvider.get();
    instance.mCascadingDropdownConfiguration = mCascadingDropdownConfigurationProvider.get();
    instance.mOrganizationCheck = mOrganizationCheckProvider.get();
    instance.messageBo = messageBoProvider.get();
  }

  /**
   * Sets only mItems, without building the full injector.
   */
  public static void injectMItems(
      DynamicCascadingSingleChoiceDialogFragment instance,
      Provider<List<DynamicCascadingListItem>> mItemsProvider) {
    instance.mItems = mItemsProvider.get();
  }

  public static void injectMCurrentItem(
      DynamicCascadingSingleChoiceDialogFragment instance,
      Provider<String> mCurrentItemProvider) {
    instance.mCurrentItem = mCurrentItemProvider.get();
  }

  public static void injectOnSelectSingleChoiceDynamicCascading(
      DynamicCascadingSingleChoiceDialogFragment instance,
      Provider<OnSelectSingleChoiceDynamicCascading>
          onSelectSingleChoiceDynamicCascadingProvider) {
    instance.onSelectSingleChoiceDynamicCascading =
        onSelectSingleChoiceDynamicCascadingProvider.get();
  }

  /**
   * As in injectMembers, a null Boolean fails when it is unboxed into the primitive field.
   */
  public static void injectMRequired(
      DynamicCascadingSingleChoiceDialogFragment instance, Provider<Boolean> mRequiredProvider) {
    instance.mRequired = mRequiredProvider.get();
  }

  public static void injectMTitle(
      DynamicCascadingSingleChoiceDialogFragment instance, Provider<String> mTitleProvider) {
    instance.mTitle = mTitleProvider.get();
  }

  public static void injectMCascadingDropdownConfiguration(
      DynamicCascadingSingleChoiceDialogFragment instance,
      Provider<CascadingDropdownConfiguration> mCascadingDropdownConfigurationProvider) {
    instance.mCascadingDropdownConfiguration = mCascadingDropdownConfigurationProvider.get();
  }

  public static void injectMOrganizationCheck(
      DynamicCascadingSingleChoiceDialogFragment instance,
      Provider<OrganizationCheck> mOrganizationCheckProvider) {
    instance.mOrganizationCheck = mOrganizationCheckProvider.get();
  }

  /**
   * messageBo has no access modifier, so this assignment relies on the shared package.
   */
  public static void injectMessageBo(
      DynamicCascadingSingleChoiceDialogFragment instance, Provider<MessageBo> messageBoProvider) {
    instance.messageBo = messageBoProvider.get();
  }
}
