/*
 * Dagger members injector that fills a SingleChoiceDialogFragment's items, current item, result
 * receiver and title fields from four providers. The constructor or create() stores the providers;
 * each injectMembers call then pulls a fresh value from every provider and assigns it straight to
 * the fragment's fields, so those fields must be visible within this package. The static inject
 * methods set one field from a provider given at the call.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.support.v4.os.ResultReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SingleChoiceDialogFragment_MembersInjector implements MembersInjector<SingleChoiceDialogFragment> {
  private final Provider<String[]> mItemsProvider;

  private final Provider<Integer> mCurrentItemProvider;

  private final Provider<ResultReceiver> mResultReceiverProvider;

  private final Provider<String> mTitleProvider;

  public SingleChoiceDialogFragment_MembersInjector(
      Provider<String[]> mItemsProvider, 
      Provider<Integer> mCurrentItemProvider, 
      Provider<ResultReceiver> mResultReceiverProvider, 
      Provider<String> mTitleProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // only fails with a NullPointerException at the first get() in injectMembers.
    assert mItemsProvider != null;
    this.mItemsProvider = mItemsProvider;
    assert mCurrentItemProvider != null;
    this.mCurrentItemProvider = mCurrentItemProvider;
    assert mResultReceiverProvider != null;
    this.mResultReceiverProvider = mResultReceiverProvider;
    assert mTitleProvider != null;
    this.mTitleProvider = mTitleProvider;
  }

  /**
   * Static factory with the same arguments and checks as the constructor, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SingleChoiceDialogFragment> create(
      Provider<String[]> mItemsProvider, 
      Provider<Integer> mCurrentItemProvider, 
      Provider<ResultReceiver> mResultReceiverProvider, 
      Provider<String> mTitleProvider) {  
      return new SingleChoiceDialogFragment_MembersInjector(mItemsProvider, mCurrentItemProvider, mResultReceiverProvider, mTitleProvider);
  }

  @Override
  public void injectMembers(SingleChoiceDialogFragment instance) {
    // A null target fails fast with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mItems = mItemsProvider.get();
    instance.mCurrentItem = mCurrentItemProvider.get();
    instance.mResultReceiver = mResultReceiverProvider.get();
    instance.mTitle = mTitleProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field injectors do not null-check the instance, so a null
   * instance throws on the assignment.
   */
  public static void injectMItems(SingleChoiceDialogFragment instance, Provider<String[]> mItemsProvider) {
    instance.mItems = mItemsProvider.get();
  }

  public static void injectMCurrentItem(SingleChoiceDialogFragment instance, Provider<Integer> mCurrentItemProvider) {
    instance.mCurrentItem = mCurrentItemProvider.get();
  }

  public static void injectMResultReceiver(SingleChoiceDialogFragment instance, Provider<ResultReceiver> mResultReceiverProvider) {
    instance.mResultReceiver = mResultReceiverProvider.get();
  }

  public static void injectMTitle(SingleChoiceDialogFragment instance, Provider<String> mTitleProvider) {
    instance.mTitle = mTitleProvider.get();
  }
}
