/*
 * Butter Knife binding that assigns the checklist holder's container, label and error views from
 * the source layout, throwing if any is missing or of the wrong type; unbind() nulls them, and
 * refresh() needs them bound first.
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

public class MessageProvideInfoChecklistViewHolder_ViewBinding<T extends MessageProvideInfoChecklistViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageProvideInfoChecklistViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.mLabel = null;
    target.mError = null;

    // Once cleared, a second unbind throws IllegalStateException.
    this.target = null;
  }
}
