/*
 * Connects SettingsDelegationScreen's view fields to the views of an inflated layout. The
 * constructor looks up each of the nine ids under source and writes each view into the matching
 * field of target. unbind clears those fields and then the stored target, so a binding can be
 * unbound only once.
 */
package com.quanenix.servicestore.modules.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.CompoundSwitch;
import com.quanenix.servicestore.branding.ui.DateTimePicker;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class SettingsDelegationScreen_ViewBinding<T extends SettingsDelegationScreen> implements Unbinder {
  /**
   * Screen whose fields are bound; null after unbind.
   */
  protected T target;

  @UiThread
  public SettingsDelegationScreen_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view is not of the given class,
    // and the quoted field name appears in that error.
    target.mEnabled = Utils.findRequiredViewAsType(source, R.id.cs_enabled, "field 'mEnabled'", CompoundSwitch.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.cs_start, "field 'mStart'", CompoundSwitch.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.cs_end, "field 'mEnd'", CompoundSwitch.class);
    target.mStartPicker = Utils.findRequiredViewAsType(source, R.id.dtp_start, "field 'mStartPicker'", DateTimePicker.class);
    target.mEndPicker = Utils.findRequiredViewAsType(source, R.id.dtp_end, "field 'mEndPicker'", DateTimePicker.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.fll_username, "field 'mUser'", FloatingLabelLayout.class);
    target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", Button.class);
    target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", Button.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEnabled = null;
    target.mStart = null;
    target.mEnd = null;
    target.mStartPicker = null;
    target.mEndPicker = null;
    target.mUser = null;
    target.mPositive = null;
    target.mNeutral = null;
    target.mContainer = null;

    // Dropping target last marks this binding as cleared.
    this.target = null;
  }
}
