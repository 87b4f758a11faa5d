/*
 * ButterKnife binding for SettingsViewHolder. It extends the menu item binding and adds the switch
 * view found by the s_pin id.
 */
package com.quanenix.servicestore.modules.settings.ui.holder;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class SettingsViewHolder_ViewBinding<T extends SettingsViewHolder> extends MenuItemViewHolder_ViewBinding<T> {
  @UiThread
  public SettingsViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.s_pin, "field 'mSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind clears this.target, so the switch can still be nulled
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mSwitch = null;
  }
}
