/*
 * Binds the separator holder's label and line views by id and clears them in unbind.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class MessageProvideInfoSeparatorViewHolder_ViewBinding<T extends MessageProvideInfoSeparatorViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageProvideInfoSeparatorViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", TextView.class);
    // The line is looked up as a plain View, so it needs no cast and only its presence is checked.
    target.mLine = Utils.findRequiredView(source, R.id.v_line, "field 'mLine'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLabel = null;
    target.mLine = null;

    this.target = null;
  }
}
