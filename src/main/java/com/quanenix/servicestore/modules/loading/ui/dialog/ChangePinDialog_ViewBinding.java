/*
 * Connects ChangePinDialog's three PIN fields to views in the inflated layout, and later releases
 * them. The constructor looks up each id in the source view and fails if a view is missing or has
 * the wrong type. unbind sets the fields and the target to null, so calling it a second time
 * throws.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class ChangePinDialog_ViewBinding<T extends ChangePinDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePinDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mPin = Utils.findRequiredViewAsType(source, R.id.fll_pin, "field 'mPin'", FloatingLabelLayout.class);
    target.mNewPin = Utils.findRequiredViewAsType(source, R.id.fll_new_pin, "field 'mNewPin'", FloatingLabelLayout.class);
    target.mNewPinConfirm = Utils.findRequiredViewAsType(source, R.id.fll_new_pin_confirm, "field 'mNewPinConfirm'", FloatingLabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPin = null;
    target.mNewPin = null;
    target.mNewPinConfirm = null;

    this.target = null;
  }
}
