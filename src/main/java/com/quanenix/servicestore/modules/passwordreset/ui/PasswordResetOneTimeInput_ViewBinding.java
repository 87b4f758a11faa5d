/*
 * Wires the one-time reset input screen to its layout: two text views, a FloatingLabelLayout for
 * the pin and three buttons, each found by id in the source view through ButterKnife. The
 * constructor fills the fields in order, and unbind clears the same six fields and then the
 * target.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class PasswordResetOneTimeInput_ViewBinding<T extends PasswordResetOneTimeInput> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordResetOneTimeInput_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    // The pin field is a custom FloatingLabelLayout, so the view behind fll_pin must be of that
    // type or the lookup throws.
    target.mPin = Utils.findRequiredViewAsType(source, R.id.fll_pin, "field 'mPin'", FloatingLabelLayout.class);
    target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", Button.class);
    target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", Button.class);
    target.mNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mNegative'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mStatus = null;
    target.mPin = null;
    target.mNeutral = null;
    target.mPositive = null;
    target.mNegative = null;

    this.target = null;
  }
}
