/*
 * Binds the five views the screen declares with BindView from the inflated layout, after the base
 * class binds its own, and clears them again on unbind.
 */
package com.quanenix.servicestore.modules.panel.ui.screen.variants;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen_ViewBinding;

public class PanelSelectInstancesScreen_ViewBinding<T extends PanelSelectInstancesScreen> extends BaseListScreen_ViewBinding<T> {
  @UiThread
  public PanelSelectInstancesScreen_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views with these types.
    target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", Button.class);
    target.mNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mNegative'", Button.class);
    target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", Button.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.niv_icon, "field 'mIcon'", NetworkImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;

    // The fields are nulled after the base class unbinds, so the screen keeps no references to
    // these views once unbinding ends.
    super.unbind();
    target.mPositive = null;
    target.mNegative = null;
    target.mNeutral = null;
    target.mIcon = null;
    target.mTitle = null;
  }
}
