/*
 * Binds the eight view fields of PasswordResetFinalScreen to the views found by id in the inflated
 * layout, and sets them back to null on unbind. findRequiredViewAsType fails when a view is
 * missing or has another type, naming the field in its message. A layout change that drops or
 * retypes one of these ids therefore shows up at bind time, not later as a null field.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;

public class PasswordResetFinalScreen_ViewBinding<T extends PasswordResetFinalScreen> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public PasswordResetFinalScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is written directly, so this list has to match the screen's @BindView fields and
    // their view types.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mConfirmation = Utils.findRequiredViewAsType(source, R.id.tv_confirmation, "field 'mConfirmation'", TextView.class);
    target.mFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mFinish'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgress'", ProgressBar.class);
    target.mActionStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mActionStatus'", TextView.class);
    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mStatusIcon'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mhc_status, "field 'mStatus'", MessageHeaderCell.class);
    target.mWorkflowAction = Utils.findRequiredViewAsType(source, R.id.mhc_workflow_action, "field 'mWorkflowAction'", MessageHeaderCell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mConfirmation = null;
    target.mFinish = null;
    target.mProgress = null;
    target.mActionStatus = null;
    target.mStatusIcon = null;
    target.mStatus = null;
    target.mWorkflowAction = null;

    // Drops the screen reference, so the binding no longer holds it and any later unbind is
    // rejected.
    this.target = null;
  }
}
