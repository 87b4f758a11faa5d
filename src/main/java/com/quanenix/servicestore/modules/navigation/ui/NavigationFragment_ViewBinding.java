/*
 * Binds six views from a fragment's view hierarchy into fields of a NavigationFragment through
 * Butter Knife lookups, and clears them again on unbind. The constructor fills every field, and
 * unbind is meant to be called once after that, because a second call finds target already null
 * and throws.
 */
package com.quanenix.servicestore.modules.navigation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;

public class NavigationFragment_ViewBinding<T extends NavigationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NavigationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, and the message names the
    // field, so a layout change breaks binding at once rather than leaving a null field.
    target.mUserProfile = Utils.findRequiredView(source, R.id.user_profile, "field 'mUserProfile'");
    target.networkImageView = Utils.findRequiredViewAsType(source, R.id.niv_logo, "field 'networkImageView'", NetworkImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mNivLogo = Utils.findRequiredViewAsType(source, R.id.niv_icon, "field 'mNivLogo'", NetworkImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserProfile = null;
    target.networkImageView = null;
    target.mTvUsername = null;
    target.mTvEmail = null;
    target.mNivLogo = null;
    target.mRecyclerView = null;

    // Dropping the reference makes a second unbind call fail with the exception above instead of
    // clearing a fragment twice.
    this.target = null;
  }
}
