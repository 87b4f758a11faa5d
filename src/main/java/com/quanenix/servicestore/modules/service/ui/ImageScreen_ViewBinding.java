/*
 * Binds ImageScreen's zoomable image field to the niv_image view when constructed and clears it
 * again on unbind.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class ImageScreen_ViewBinding<T extends ImageScreen> implements Unbinder {
  protected T target;

  @UiThread
  public ImageScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if niv_image is missing from the source view or is not a TouchImageView.
    target.networkImageView = Utils.findRequiredViewAsType(source, R.id.niv_image, "field 'networkImageView'", TouchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.networkImageView = null;

    this.target = null;
  }
}
