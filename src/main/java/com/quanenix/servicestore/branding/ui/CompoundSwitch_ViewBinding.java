/*
 * Fills the label and checkbox fields of a CompoundSwitch by finding them in the source view.
 * unbind clears them again. Construction and unbinding are meant for the UI thread.
 */
package com.quanenix.servicestore.branding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class CompoundSwitch_ViewBinding<T extends CompoundSwitch> implements Unbinder {
  protected T target;

  @UiThread
  public CompoundSwitch_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // field in its message.
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_checked, "field 'mCheckBox'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLabel = null;
    target.mCheckBox = null;

    this.target = null;
  }
}
