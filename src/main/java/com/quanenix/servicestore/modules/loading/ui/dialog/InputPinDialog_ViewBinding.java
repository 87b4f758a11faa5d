/*
 * Connects InputPinDialog's PIN field to the view with that id in the inflated layout, and fails
 * if the view is missing or has the wrong type. unbind sets the field and the target to null, so
 * calling it a second time throws.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class InputPinDialog_ViewBinding<T extends InputPinDialog> implements Unbinder {
  protected T target;

  @UiThread
  public InputPinDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mPin = Utils.findRequiredViewAsType(source, R.id.fll_input_pin, "field 'mPin'", FloatingLabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPin = null;

    this.target = null;
  }
}
