/*
 * Assigns the five injected arguments of CascadingSingleChoiceDialogFragment, each from its own
 * Provider: the item tree, the selected index path, the selection listener, the title and the
 * dropdown configuration. injectMembers calls get() on every provider once per call, in a fixed
 * order, and writes directly into the fragment's protected fields. The static inject methods each
 * assign one field for an explicit instance and provider, without checking the instance for null.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.message.utils.CascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceCascading;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class CascadingSingleChoiceDialogFragment_MembersInjector implements MembersInjector<CascadingSingleChoiceDialogFragment> {
  private final Provider<List<CascadingListItem>> mItemsProvider;
  private final Provider<List<Integer>> mCurrentItemProvider;
  private final Provider<OnSelectSingleChoiceCascading> onSelectSingleChoiceCascadingProvider;
  private final Provider<String> mTitleProvider;
  private final Provider<CascadingDropdownConfiguration> mCascadingDropdownConfigurationProvider;

  /**
   * Each provider is checked only when Java assertions are enabled; with them off, a null provider
   * shows up later as a NullPointerException inside injectMembers.
   */
  public CascadingSingleChoiceDialogFragment_MembersInjector(Provider<List<CascadingListItem>> mItemsProvider, Provider<List<Integer>> mCurrentItemProvider, Provider<OnSelectSingleChoiceCascading> onSelectSingleChoiceCascadingProvider, Provider<String> mTitleProvider, Provider<CascadingDropdownConfiguration> mCascadingDropdownConfigurationProvider) {  
    assert mItemsProvider != null;
    this.mItemsProvider = mItemsProvider;
    assert mCurrentItemProvider != null;
    this.mCurrentItemProvider = mCurrentItemProvider;
    assert onSelectSingleChoiceCascadingProvider != null;
    this.onSelectSingleChoiceCascadingProvider = onSelectSingleChoiceCascadingProvider;
    assert mTitleProvider != null;
    this.mTitleProvider = mTitleProvider;
    assert mCascadingDropdownConfigurationProvider != null;
    this.mCascadingDropdownConfigurationProvider = mCascadingDropdownConfigurationProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<CascadingSingleChoiceDialogFragment> create(Provider<List<CascadingListItem>> mItemsProvider, Provider<List<Integer>> mCurrentItemProvider, Provider<OnSelectSingleChoiceCascading> onSelectSingleChoiceCascadingProvider, Provider<String> mTitleProvider, Provider<CascadingDropdownConfiguration> mCascadingDropdownConfigurationProvider) {  
      return new CascadingSingleChoiceDialogFragment_MembersInjector(mItemsProvider, mCurrentItemProvider, onSelectSingleChoiceCascadingProvider, mTitleProvider, mCascadingDropdownConfigurationProvider);
  }

  @Override
  public void injectMembers(CascadingSingleChoiceDialogFragment instance) {  
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mItems = mItemsProvider.get();
    instance.mCurrentItem = mCurrentItemProvider.get();
    instance.onSelectSingleChoiceCascading = onSelectSingleChoiceCascadingProvider.get();
    // The fragment marks the title and configuration @Nullable, so a null from these providers is
    // stored as is.
    instance.mTitle = mTitleProvider.get();
    instance.mCascadingDropdownConfiguration = mCascadingDropdownConfigurationProvider.get();
  }

  /**
   * Sets only the item tree, leaving the other fields untouched.
   */
  public static void injectMItems(CascadingSingleChoiceDialogFragment instance, Provider<List<CascadingListItem>> mItemsProvider) {
    instance.mItems = mItemsProvider.get();
  }

  /**
   * Sets only the selected index path that onInitView uses to rebuild the level stack.
   */
  public static void injectMCurrentItem(CascadingSingleChoiceDialogFragment instance, Provider<List<Integer>> mCurrentItemProvider) {
    instance.mCurrentItem = mCurrentItemProvider.get();
  }

  public static void injectOnSelectSingleChoiceCascading(CascadingSingleChoiceDialogFragment instance, Provider<OnSelectSingleChoiceCascading> onSelectSingleChoiceCascadingProvider) {
    instance.onSelectSingleChoiceCascading = onSelectSingleChoiceCascadingProvider.get();
  }

  public static void injectMTitle(CascadingSingleChoiceDialogFragment instance, Provider<String> mTitleProvider) {
    instance.mTitle = mTitleProvider.get();
  }

  public static void injectMCascadingDropdownConfiguration(CascadingSingleChoiceDialogFragment instance, Provider<CascadingDropdownConfiguration> mCascadingDropdownConfigurationProvider) {
    instance.mCascadingDropdownConfiguration = mCascadingDropdownConfigurationProvider.get();
  }
}
