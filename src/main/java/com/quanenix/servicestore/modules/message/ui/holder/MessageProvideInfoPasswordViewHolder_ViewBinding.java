/*
 * Binds the password holder's four view fields from the item view by id and clears them again in
 * unbind.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class MessageProvideInfoPasswordViewHolder_ViewBinding<T extends MessageProvideInfoPasswordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageProvideInfoPasswordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // another type.
    target.mComplexityContainer = Utils.findRequiredViewAsType(source, R.id.ll_complexity_container, "field 'mComplexityContainer'", LinearLayout.class);
    target.mComplexityHint = Utils.findRequiredViewAsType(source, R.id.tv_complexity_hint, "field 'mComplexityHint'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.fll_password, "field 'mPassword'", FloatingLabelLayout.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.fll_password_confirm, "field 'mConfirmPassword'", FloatingLabelLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared below after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mComplexityContainer = null;
    target.mComplexityHint = null;
    target.mPassword = null;
    target.mConfirmPassword = null;

    // Dropping the target reference marks the binding as cleared.
    this.target = null;
  }
}
