/*
 * Sets ImageScreen's image URL field from one provider, either through injectMembers or the static
 * injectMImage; each call takes a fresh value from the provider.
 */
package com.quanenix.servicestore.modules.service.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageScreen_MembersInjector implements MembersInjector<ImageScreen> {
  private final Provider<String> mImageProvider;

  public ImageScreen_MembersInjector(Provider<String> mImageProvider) {
    assert mImageProvider != null;
    this.mImageProvider = mImageProvider;
  }

  public static MembersInjector<ImageScreen> create(Provider<String> mImageProvider) {
    return new ImageScreen_MembersInjector(mImageProvider);
  }

  @Override
  public void injectMembers(ImageScreen instance) {
    // A null screen is rejected with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mImage = mImageProvider.get();
  }

  public static void injectMImage(ImageScreen instance, Provider<String> mImageProvider) {
    instance.mImage = mImageProvider.get();
  }
}
