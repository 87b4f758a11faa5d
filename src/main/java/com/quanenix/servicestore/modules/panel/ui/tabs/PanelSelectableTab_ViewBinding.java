/*
 * Binds the empty-state TextView of a selectable tab after the base list bindings, and clears it
 * on unbind.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen_ViewBinding;

public class PanelSelectableTab_ViewBinding<T extends PanelSelectableTab> extends BaseListScreen_ViewBinding<T> {
  @UiThread
  public PanelSelectableTab_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout has no TextView with this id, so every layout used by these tabs must
    // include it.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind, so the field can still be cleared even if the base
    // drops its own reference.
    T target = this.target;

    super.unbind();

    target.mEmptyView = null;
  }
}
