/*
 * Binds the two organization TextViews of the about tab, and clears them on unbind.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class PanelPeopleAboutTab_ViewBinding<T extends PanelPeopleAboutTab> implements Unbinder {
  protected T target;

  @UiThread
  public PanelPeopleAboutTab_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either one fails here with the field named.
    target.mOrganizationLabel = Utils.findRequiredViewAsType(source, R.id.tv_organization_label, "field 'mOrganizationLabel'", TextView.class);
    target.mOrganizationContent = Utils.findRequiredViewAsType(source, R.id.tv_organization_content, "field 'mOrganizationContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrganizationLabel = null;
    target.mOrganizationContent = null;

    // The target is dropped so the binding keeps no reference to the tab.
    this.target = null;
  }
}
