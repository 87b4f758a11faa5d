/*
 * Uses ButterKnife to find the four row views of a cascading list item in the source view and
 * store them in the holder's fields. unbind clears them again. The constructor must run first, and
 * each binding can be unbound only once.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.IconTextView;

public class CascadingListItemViewHolder_ViewBinding<T extends CascadingListItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CascadingListItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source layout or the view has another type;
    // the quoted text names the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.rb_checked, "field 'mButton'", RadioButton.class);
    target.mExpander = Utils.findRequiredViewAsType(source, R.id.iv_expander, "field 'mExpander'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'mBack'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mButton = null;
    target.mExpander = null;
    target.mBack = null;

    this.target = null;
  }
}
