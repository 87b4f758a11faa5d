/*
 * Butter Knife binding for LoadingScreen: the constructor takes the loading image view and the
 * progress bar from the inflated view and assigns them to the screen's fields, and unbind nulls
 * both, so the screen must not touch them afterwards.
 */
package com.quanenix.servicestore.modules.loading.ui.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResProgressBar;

public class LoadingScreen_ViewBinding<T extends LoadingScreen> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if niv_loading is absent or is not a NetworkImageView.
    target.mNetworkImageView = Utils.findRequiredViewAsType(source, R.id.niv_loading, "field 'mNetworkImageView'", NetworkImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ResProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNetworkImageView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
