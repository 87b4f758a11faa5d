/*
 * Looks up the gallery's ViewPager by id through ButterKnife and stores it in the screen's
 * viewPager field; unbind clears that field and the target.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class ImageGalleryScreen_ViewBinding<T extends ImageGalleryScreen> implements Unbinder {
  protected T target;

  @UiThread
  public ImageGalleryScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if vp_gallery is missing or is not the support-library ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_gallery, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
