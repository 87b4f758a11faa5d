/*
 * Butter Knife binding for TabBaseScreen: the constructor writes the pager and the tab strip found
 * in the inflated view into the screen's fields, which must be reachable from this package, and
 * unbind clears both and the screen reference.
 */
package com.quanenix.servicestore.core.ui.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.ResSlidingTabLayout;

public class TabBaseScreen_ViewBinding<T extends TabBaseScreen> implements Unbinder {
  protected T target;

  @UiThread
  public TabBaseScreen_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tabs, "field 'mSlidingTabLayout'", ResSlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mSlidingTabLayout = null;

    this.target = null;
  }
}
