/*
 * Connects a PasswordResetUserScreen to its layout: the constructor finds six required views in
 * the source view by id and stores them in the screen's fields. unbind clears those same fields
 * and its own target, so it can run only once per binding.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class PasswordResetUserScreen_ViewBinding<T extends PasswordResetUserScreen> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordResetUserScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, and the quoted field name is used in the error
    // message when a required view is missing or of another type.
    target.mNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mNegative'", TextView.class);
    target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", TextView.class);
    target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.fll_username, "field 'mUsername'", FloatingLabelLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'mInstructions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNegative = null;
    target.mPositive = null;
    target.mNeutral = null;
    target.mUsername = null;
    target.mTitle = null;
    target.mInstructions = null;

    this.target = null;
  }
}
