/*
 * Binds the three tablet-only views of the people details screen by id after the parent binding
 * has bound the shared mobile views, and clears them again on unbind.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class TabletPanelPeopleDetailsScreen_ViewBinding<T extends TabletPanelPeopleDetailsScreen> extends MobilePanelPeopleDetailsScreen_ViewBinding<T> {
  @UiThread
  public TabletPanelPeopleDetailsScreen_ViewBinding(T target, View source) {
    super(target, source);

    target.mDetails = Utils.findRequiredView(source, R.id.ll_details_container, "field 'mDetails'");
    target.mSeparator = Utils.findRequiredView(source, R.id.v_separator, "field 'mSeparator'");
    target.mHeaderContainer = Utils.findRequiredView(source, R.id.rl_container, "field 'mHeaderContainer'");
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() runs, so the tablet fields can still be cleared
    // even if the parent resets its own target reference.
    T target = this.target;
    super.unbind();

    target.mDetails = null;
    target.mSeparator = null;
    target.mHeaderContainer = null;
  }
}
