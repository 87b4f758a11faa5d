/*
 * Connects a DateTimePicker's date and time inputs, label and error text to its fields by looking
 * each one up by id under the source view, and clears them again later. unbind may run only once
 * per binding: it nulls the four fields and the target, so a second call throws.
 */
package com.quanenix.servicestore.branding.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class DateTimePicker_ViewBinding<T extends DateTimePicker> implements Unbinder {
  protected T target;

  @UiThread
  public DateTimePicker_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source layout or the view found has
    // another type.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'mDate'", EditText.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'mTime'", EditText.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDate = null;
    target.mTime = null;
    target.mLabel = null;
    target.mError = null;

    this.target = null;
  }
}
