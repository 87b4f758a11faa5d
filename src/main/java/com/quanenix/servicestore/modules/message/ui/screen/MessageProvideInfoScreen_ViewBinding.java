/*
 * Binds the provide-info screen's three buttons, button container, scroll view and list container
 * by id from the inflated view. unbind clears them and drops the target reference. Subclass
 * bindings extend this class, and the @CallSuper annotation marks that their unbind must call this
 * one.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class MessageProvideInfoScreen_ViewBinding<T extends MessageProvideInfoScreen> implements Unbinder {
  protected T target;

  @UiThread
  public MessageProvideInfoScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, so the layout must provide
    // all six views.
    target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", Button.class);
    target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", Button.class);
    target.mNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mNegative'", Button.class);
    target.mButtonsContainer = Utils.findRequiredView(source, R.id.ll_buttons_container, "field 'mButtonsContainer'");
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'mScroll'", ScrollView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNeutral = null;
    target.mPositive = null;
    target.mNegative = null;
    target.mButtonsContainer = null;
    target.mScroll = null;
    target.mContainer = null;

    // Clearing target is what makes a repeat unbind fail.
    this.target = null;
  }
}
