/*
 * Binds the single panel-name text view of a panel row into its holder through ButterKnife and
 * clears it again on unbind.
 */
package com.quanenix.servicestore.modules.panel.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class PanelViewHolder_ViewBinding<T extends PanelViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PanelViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_panel_name or that view is not a TextView.
    target.mPanelName = Utils.findRequiredViewAsType(source, R.id.tv_panel_name, "field 'mPanelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPanelName = null;

    this.target = null;
  }
}
