/*
 * ButterKnife binding for MenuItemViewHolder. The constructor looks up the name, value and icon
 * views in the row and stores them on the holder. unbind nulls them, and the binding can be
 * cleared only once.
 */
package com.quanenix.servicestore.modules.settings.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class MenuItemViewHolder_ViewBinding<T extends MenuItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MenuItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or of the wrong type, so the layout must contain
    // all three ids.
    target.mSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'mSettingName'", TextView.class);
    target.mSettingValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_value, "field 'mSettingValue'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSettingName = null;
    target.mSettingValue = null;
    target.mIcon = null;

    this.target = null;
  }
}
