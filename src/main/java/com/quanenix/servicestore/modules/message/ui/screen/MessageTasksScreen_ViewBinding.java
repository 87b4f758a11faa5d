/*
 * Connects the four view fields of a MessageTasksScreen to views found under a root view, and
 * clears them again on unbind. Each binding can be unbound once.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class MessageTasksScreen_ViewBinding<T extends MessageTasksScreen> implements Unbinder {
  protected T target;

  @UiThread
  public MessageTasksScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, naming the field in the message; mButtonsContainer
    // takes a plain View, and the other three are cast to their types.
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mCancel'", Button.class);
    target.mAccept = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mAccept'", Button.class);
    target.mButtonsContainer = Utils.findRequiredView(source, R.id.ll_buttons_container, "field 'mButtonsContainer'");
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_task_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCancel = null;
    target.mAccept = null;
    target.mButtonsContainer = null;
    target.mContainer = null;

    this.target = null;
  }
}
