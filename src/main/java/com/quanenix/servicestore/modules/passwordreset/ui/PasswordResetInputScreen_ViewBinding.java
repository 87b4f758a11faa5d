/*
 * Binds the ten view fields of PasswordResetInputScreen to the views found by id in the inflated
 * layout, and sets them back to null on unbind. The typed lookups fail at bind time when a view is
 * missing or has another type, naming the field. Each field is written directly, so this list must
 * match the screen's @BindView fields.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class PasswordResetInputScreen_ViewBinding<T extends PasswordResetInputScreen> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordResetInputScreen_ViewBinding(T target, View source) {
    this.target = target;

    // mPassword and mPasswordConfirm must be FloatingLabelLayout, because the screen calls
    // getEditText, setError and setErrorColor on them.
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.fll_password, "field 'mPassword'", FloatingLabelLayout.class);
    target.mPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.fll_password_confirm, "field 'mPasswordConfirm'", FloatingLabelLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'mInstructions'", TextView.class);
    // Must be a LinearLayout. The screen adds hint lines to it and reads them back by child index.
    target.mComplexityContainer = Utils.findRequiredViewAsType(source, R.id.ll_complexity_container, "field 'mComplexityContainer'", LinearLayout.class);
    target.mNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mNegative'", TextView.class);
    target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", TextView.class);
    target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", TextView.class);
    // Both dividers are looked up as plain Views with no type check, since the screen only changes
    // their visibility.
    target.mDivider1 = Utils.findRequiredView(source, R.id.v_d1, "field 'mDivider1'");
    target.mDivider2 = Utils.findRequiredView(source, R.id.v_d2, "field 'mDivider2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbound, target is null and any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the screen's references to its views, so they no longer hold the
    // old layout after unbind.
    target.mPassword = null;
    target.mPasswordConfirm = null;
    target.mTitle = null;
    target.mInstructions = null;
    target.mComplexityContainer = null;
    target.mNegative = null;
    target.mPositive = null;
    target.mNeutral = null;
    target.mDivider1 = null;
    target.mDivider2 = null;

    this.target = null;
  }
}
