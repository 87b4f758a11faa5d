/*
 * Binds the base service holder's six view fields by id from the item view and clears them on
 * unbind. Every lookup is required, so a layout that lacks one of these ids fails when the binding
 * is built, with a message naming the field. The binding keeps its target until unbind nulls each
 * field and then the target. A second unbind throws.
 */
package com.quanenix.servicestore.modules.service.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;

public class BaseServiceViewHolder_ViewBinding<T extends BaseServiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BaseServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mPrice'", TextView.class);
    target.mPrimaryAction = Utils.findRequiredViewAsType(source, R.id.tv_action_primary, "field 'mPrimaryAction'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.niv_service_icon, "field 'mImage'", NetworkImageView.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.rb_service_rating, "field 'mRating'", RatingBar.class);
    // The action container is kept as a plain View, so its lookup does no type check.
    target.mActionContainer = Utils.findRequiredView(source, R.id.ll_action_container, "field 'mActionContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled after the first unbind, so a null target here means a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mPrice = null;
    target.mPrimaryAction = null;
    target.mImage = null;
    target.mRating = null;
    target.mActionContainer = null;

    // Clearing the target last is what makes a later unbind throw instead of clearing twice.
    this.target = null;
  }
}
