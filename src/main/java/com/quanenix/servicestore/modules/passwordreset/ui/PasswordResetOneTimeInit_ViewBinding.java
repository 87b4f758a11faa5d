/*
 * Finds the title and status text views of the one-time reset start screen through ButterKnife and
 * writes them into the screen's fields. unbind then drops those references and the target.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class PasswordResetOneTimeInit_ViewBinding<T extends PasswordResetOneTimeInit> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordResetOneTimeInit_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing from the source layout or the view is not a
    // TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mStatus = null;

    this.target = null;
  }
}
