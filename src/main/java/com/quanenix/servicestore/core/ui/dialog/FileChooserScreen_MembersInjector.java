/*
 * Fills a FileChooserScreen's three injected fields from providers: the selection listener, the
 * MIME filter and the start location. injectMembers sets all three in one call, and each static
 * method sets one.
 */
package com.quanenix.servicestore.core.ui.dialog;

import com.quanenix.servicestore.core.utils.listeners.OnFileSelectedListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileChooserScreen_MembersInjector implements MembersInjector<FileChooserScreen> {
  private final Provider<OnFileSelectedListener> mFileSelectedListenerProvider;
  private final Provider<String> mMimeTypeProvider;
  private final Provider<String> mFileLocationProvider;

  public FileChooserScreen_MembersInjector(
      Provider<OnFileSelectedListener> mFileSelectedListenerProvider,
      Provider<String> mMimeTypeProvider,
      Provider<String> mFileLocationProvider) {
    // These checks are asserts and run only when assertions are enabled. Otherwise a null provider
    // shows up later as a NullPointerException on get().
    assert mFileSelectedListenerProvider != null;
    this.mFileSelectedListenerProvider = mFileSelectedListenerProvider;
    assert mMimeTypeProvider != null;
    this.mMimeTypeProvider = mMimeTypeProvider;
    assert mFileLocationProvider != null;
    this.mFileLocationProvider = mFileLocationProvider;
  }

  public static MembersInjector<FileChooserScreen> create(
      Provider<OnFileSelectedListener> mFileSelectedListenerProvider,
      Provider<String> mMimeTypeProvider,
      Provider<String> mFileLocationProvider) {
    return new FileChooserScreen_MembersInjector(
        mFileSelectedListenerProvider, mMimeTypeProvider, mFileLocationProvider);
  }

  @Override
  public void injectMembers(FileChooserScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFileSelectedListener = mFileSelectedListenerProvider.get();
    instance.mMimeType = mMimeTypeProvider.get();
    // A null or empty location makes the screen start at the external storage root.
    instance.mFileLocation = mFileLocationProvider.get();
  }

  public static void injectMFileSelectedListener(
      FileChooserScreen instance, Provider<OnFileSelectedListener> mFileSelectedListenerProvider) {
    instance.mFileSelectedListener = mFileSelectedListenerProvider.get();
  }

  public static void injectMMimeType(
      FileChooserScreen instance, Provider<String> mMimeTypeProvider) {
    instance.mMimeType = mMimeTypeProvider.get();
  }

  public static void injectMFileLocation(
      FileChooserScreen instance, Provider<String> mFileLocationProvider) {
    instance.mFileLocation = mFileLocationProvider.get();
  }
}
