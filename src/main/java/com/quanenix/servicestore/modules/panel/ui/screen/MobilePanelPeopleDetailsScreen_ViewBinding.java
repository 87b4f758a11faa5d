/*
 * Finds the header icon, name text and primary button by id in the inflated view and stores them
 * on the screen, after the parent binding has bound its own views. On unbind it clears those
 * fields.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen_ViewBinding;

public class MobilePanelPeopleDetailsScreen_ViewBinding<T extends MobilePanelPeopleDetailsScreen> extends TabBaseScreen_ViewBinding<T> {
  @UiThread
  public MobilePanelPeopleDetailsScreen_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with the field name in its message if the id is missing or the view has
    // another type.
    target.mPersonIcon = Utils.findRequiredViewAsType(source, R.id.niv_person_icon, "field 'mPersonIcon'", NetworkImageView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mPersonName'", TextView.class);
    target.mBtnPrimary = Utils.findRequiredViewAsType(source, R.id.btn_action_primary, "field 'mBtnPrimary'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after super.unbind runs.
    T target = this.target;

    super.unbind();

    target.mPersonIcon = null;
    target.mPersonName = null;
    target.mBtnPrimary = null;
  }
}
