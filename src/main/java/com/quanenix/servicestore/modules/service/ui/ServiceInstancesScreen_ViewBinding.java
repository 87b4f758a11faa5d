/*
 * Binds the remove button and title toolbar of the instances screen, on top of the list views
 * bound by the base list binding, and clears those two fields again on unbind.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen_ViewBinding;

public class ServiceInstancesScreen_ViewBinding<T extends ServiceInstancesScreen> extends BaseListScreen_ViewBinding<T> {
  @UiThread
  public ServiceInstancesScreen_ViewBinding(T target, View source) {
    super(target, source);

    target.mRemove = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mRemove'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind(), so these two fields can still be cleared
    // afterwards through the local reference.
    T target = this.target;

    super.unbind();

    target.mRemove = null;
    target.mToolbar = null;
  }
}
