/*
 * Binds the PIN and confirm FloatingLabelLayouts of a SetPinDialog by view id, and clears both
 * fields again on unbind.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class SetPinDialog_ViewBinding<T extends SetPinDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SetPinDialog_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing from the layout or has another type makes Butter Knife throw here,
    // with the field name in the message.
    target.mPin = Utils.findRequiredViewAsType(source, R.id.fll_pin, "field 'mPin'", FloatingLabelLayout.class);
    target.mPinConfirm = Utils.findRequiredViewAsType(source, R.id.fll_pin_confirm, "field 'mPinConfirm'", FloatingLabelLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPin = null;
    target.mPinConfirm = null;

    this.target = null;
  }
}
