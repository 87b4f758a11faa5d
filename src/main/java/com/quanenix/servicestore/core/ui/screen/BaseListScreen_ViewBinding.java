/*
 * Butter Knife binding for BaseListScreen: the constructor looks up the list and its
 * pull-to-refresh container in the inflated view and writes them into the screen's fields, and
 * unbind sets them back to null and drops the screen.
 */
package com.quanenix.servicestore.core.ui.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class BaseListScreen_ViewBinding<T extends BaseListScreen> implements Unbinder {
  protected T target;

  @UiThread
  public BaseListScreen_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // Both lookups throw at once if the layout lacks the id or holds another view type there.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
