package com.quanenix.servicestore.modules.message.ui.screen;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

/**
 * Binds the button area on top of the base binding. Every lookup is required, so a layout missing
 * any of these ids fails when it is bound.
 */
public class MessageApprovalScreen_ViewBinding<T extends MessageApprovalScreen> extends BaseSimpleMessageScreen_ViewBinding<T> {

  @UiThread
  public MessageApprovalScreen_ViewBinding(T target, View source) {
    super(target, source);

    target.mApprove = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mApprove'", Button.class);
    target.mReject = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mReject'", Button.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mCancel'", Button.class);
    target.mButtonsContainer = Utils.findRequiredView(source, R.id.ll_buttons_container, "field 'mButtonsContainer'");
  }

  @Override 
  public void unbind() {
    // The target is read before super.unbind so that its fields can still be cleared below.
    T target = this.target;
    super.unbind();

    // Clearing the fields stops the screen from holding views after unbind.
    target.mApprove = null;
    target.mReject = null;
    target.mCancel = null;
    target.mButtonsContainer = null;
  }
}
