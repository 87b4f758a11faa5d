/*
 * Binds ServiceRatingsScreen's rating bar, status text and loading view by id after the base
 * binding sets its own fields, and clears them again on unbind.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen_ViewBinding;

public class ServiceRatingsScreen_ViewBinding<T extends ServiceRatingsScreen> extends BaseListScreen_ViewBinding<T> {
  @UiThread
  public ServiceRatingsScreen_ViewBinding(T target, View source) {
    super(target, source);

    // Required lookups: a missing id or a view of the wrong type makes ButterKnife throw, with the
    // field named in the message.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_my_rating, "field 'mRatingBar'", RatingBar.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.tv_load_status, "field 'mStatusView'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.pb_loading, "field 'mLoadingView'");
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so these fields can still be
    // cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mRatingBar = null;
    target.mStatusView = null;
    target.mLoadingView = null;
  }
}
