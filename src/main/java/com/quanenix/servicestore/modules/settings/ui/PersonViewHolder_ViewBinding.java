/*
 * Binds a PersonViewHolder's icon and name fields to views found in the item layout, and clears
 * them again on unbind. The constructor fails if either view is missing or has the wrong type.
 * unbind works once only; a second call throws because the target has already been cleared.
 */
package com.quanenix.servicestore.modules.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;

public class PersonViewHolder_ViewBinding<T extends PersonViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.niv_icon, "field 'mIcon'", NetworkImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mName = null;

    this.target = null;
  }
}
