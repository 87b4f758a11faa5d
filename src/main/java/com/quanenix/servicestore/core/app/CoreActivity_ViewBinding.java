/*
 * Connects a CoreActivity's toolbar and drawer layout to its fields by looking them up by id under
 * the source view. unbind nulls both fields and the target, so a second unbind throws.
 */
package com.quanenix.servicestore.core.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class CoreActivity_ViewBinding<T extends CoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails at once if the id is absent from the layout or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mDrawerLayout = null;

    this.target = null;
  }
}
