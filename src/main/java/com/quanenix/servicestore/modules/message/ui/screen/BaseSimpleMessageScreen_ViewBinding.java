/*
 * Binds and clears the reason view of a BaseSimpleMessageScreen. The constructor looks up
 * R.id.fll_reason in the source view and casts it to FloatingLabelLayout. unbind nulls that field
 * and drops the target.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class BaseSimpleMessageScreen_ViewBinding<T extends BaseSimpleMessageScreen> implements Unbinder {
  protected T target;

  @UiThread
  public BaseSimpleMessageScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, so the layout must contain this id.
    target.mReason = Utils.findRequiredViewAsType(source, R.id.fll_reason, "field 'mReason'", FloatingLabelLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReason = null;

    this.target = null;
  }
}
