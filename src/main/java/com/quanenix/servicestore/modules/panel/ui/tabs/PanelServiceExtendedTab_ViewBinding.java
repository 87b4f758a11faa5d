/*
 * Binds the four views of the service details tab from its inflated layout and clears them on
 * unbind; the binding holds the target until unbind, and a second unbind throws.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.service.ui.ExpandableText;

public class PanelServiceExtendedTab_ViewBinding<T extends PanelServiceExtendedTab> implements Unbinder {
  protected T target;

  @UiThread
  public PanelServiceExtendedTab_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has the wrong type, so the tab's layout
    // must provide all four views.
    target.mImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mImages'", RecyclerView.class);
    target.mSectionImages = Utils.findRequiredView(source, R.id.ll_section_images, "field 'mSectionImages'");
    target.mSectionDescription = Utils.findRequiredView(source, R.id.ll_section_description, "field 'mSectionDescription'");
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.em_description, "field 'mDescription'", ExpandableText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the binding was already unbound; this guard makes a second unbind an
    // error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImages = null;
    target.mSectionImages = null;
    target.mSectionDescription = null;
    target.mDescription = null;

    // Dropping the reference stops the binding from holding the tab and arms the guard above.
    this.target = null;
  }
}
