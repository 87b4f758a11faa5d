/*
 * Butter Knife binding that finds the details container and separator views in the inflated
 * layout, failing if either is absent, and assigns them to the screen's fields. unbind runs the
 * parent unbind first and then clears both fields.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen_ViewBinding;

public class TabletMessagesScreen_ViewBinding<T extends TabletMessagesScreen> extends TabBaseScreen_ViewBinding<T> {
  @UiThread
  public TabletMessagesScreen_ViewBinding(T target, View source) {
    super(target, source);

    target.mDetails = Utils.findRequiredView(source, R.id.ll_details_container, "field 'mDetails'");
    target.mSeparator = Utils.findRequiredView(source, R.id.v_separator, "field 'mSeparator'");
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mDetails = null;
    target.mSeparator = null;
  }
}
