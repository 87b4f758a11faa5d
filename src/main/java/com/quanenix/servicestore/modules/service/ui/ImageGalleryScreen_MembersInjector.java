/*
 * Fills ImageGalleryScreen's two injected fields, images and startPosition, from the providers it
 * is built with. injectMembers sets both at once and the static methods set one field each; every
 * call asks the provider again rather than caching a value.
 */
package com.quanenix.servicestore.modules.service.ui;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class ImageGalleryScreen_MembersInjector implements MembersInjector<ImageGalleryScreen> {
  private final Provider<List<String>> imagesProvider;
  private final Provider<Integer> startPositionProvider;

  public ImageGalleryScreen_MembersInjector(
      Provider<List<String>> imagesProvider, Provider<Integer> startPositionProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, on its first get().
    assert imagesProvider != null;
    this.imagesProvider = imagesProvider;
    assert startPositionProvider != null;
    this.startPositionProvider = startPositionProvider;
  }

  public static MembersInjector<ImageGalleryScreen> create(
      Provider<List<String>> imagesProvider, Provider<Integer> startPositionProvider) {
    return new ImageGalleryScreen_MembersInjector(imagesProvider, startPositionProvider);
  }

  @Override
  public void injectMembers(ImageGalleryScreen instance) {
    // Rejects a null screen before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.images = imagesProvider.get();
    // The Integer from the provider is unboxed into the int field, so a null value throws
    // NullPointerException here.
    instance.startPosition = startPositionProvider.get();
  }

  public static void injectImages(
      ImageGalleryScreen instance, Provider<List<String>> imagesProvider) {
    instance.images = imagesProvider.get();
  }

  public static void injectStartPosition(
      ImageGalleryScreen instance, Provider<Integer> startPositionProvider) {
    instance.startPosition = startPositionProvider.get();
  }
}
