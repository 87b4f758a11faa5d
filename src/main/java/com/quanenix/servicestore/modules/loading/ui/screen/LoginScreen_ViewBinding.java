/*
 * Looks up the login screen's views in a source view hierarchy, stores them in the target screen's
 * fields, and clears those fields again on unbind. The constructor must run on the UI thread and
 * fills all twelve fields before it returns. unbind reverses that once, and the target reference
 * kept here is how a second unbind is detected.
 */
package com.quanenix.servicestore.modules.loading.ui.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class LoginScreen_ViewBinding<T extends LoginScreen> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is what marks the
   * bindings as cleared.
   */
  protected T target;

  @UiThread
  public LoginScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view found is not of the stated class. The layout must therefore contain all twelve ids.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.fll_username, "field 'mUsername'", FloatingLabelLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.fll_password, "field 'mPassword'", FloatingLabelLayout.class);
    target.mServer = Utils.findRequiredViewAsType(source, R.id.fll_server, "field 'mServer'", FloatingLabelLayout.class);
    target.mNetworkImageView = Utils.findRequiredViewAsType(source, R.id.niv_logo, "field 'mNetworkImageView'", NetworkImageView.class);
    target.mCbRememberMe = Utils.findRequiredViewAsType(source, R.id.cb_remember_me, "field 'mCbRememberMe'", CheckBox.class);
    target.mTvRememberMe = Utils.findRequiredViewAsType(source, R.id.tv_remember_me, "field 'mTvRememberMe'", TextView.class);
    target.mCbSSL = Utils.findRequiredViewAsType(source, R.id.cb_ssl, "field 'mCbSSL'", CheckBox.class);
    target.mTvSsl = Utils.findRequiredViewAsType(source, R.id.tv_ssl, "field 'mTvSsl'", TextView.class);
    target.mBtLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtLogin'", Button.class);
    target.mResetPassword = Utils.findRequiredViewAsType(source, R.id.btn_reset_password, "field 'mResetPassword'", Button.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersion'", TextView.class);
    target.mPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call nulled this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the screen's references to views, so none of them may be used after
    // unbind.
    target.mUsername = null;
    target.mPassword = null;
    target.mServer = null;
    target.mNetworkImageView = null;
    target.mCbRememberMe = null;
    target.mTvRememberMe = null;
    target.mCbSSL = null;
    target.mTvSsl = null;
    target.mBtLogin = null;
    target.mResetPassword = null;
    target.mVersion = null;
    target.mPrivacy = null;

    // Cleared only after every field is nulled, so a call that throws partway leaves the reference
    // set.
    this.target = null;
  }
}
