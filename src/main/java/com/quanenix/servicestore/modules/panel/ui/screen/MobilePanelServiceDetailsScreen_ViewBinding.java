/*
 * Binds the screen's header and action-button fields to views found by id under the given root,
 * after the superclass has bound its own fields. findRequiredViewAsType fails when an id is
 * missing or the view has the wrong type, and names the field in its message. unbind nulls every
 * field set here, so the screen holds no references to these views afterwards.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.IconTextView;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen_ViewBinding;

public class MobilePanelServiceDetailsScreen_ViewBinding<T extends MobilePanelServiceDetailsScreen> extends TabBaseScreen_ViewBinding<T> {

  @UiThread
  public MobilePanelServiceDetailsScreen_ViewBinding(T target, View source) {
    super(target, source);

    target.mHeaderRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_header_rating, "field 'mHeaderRatingBar'", RatingBar.class);
    target.mTotalRatings = Utils.findRequiredViewAsType(source, R.id.tv_total_ratings, "field 'mTotalRatings'", TextView.class);
    target.mNetworkImageView = Utils.findRequiredViewAsType(source, R.id.niv_service_icon, "field 'mNetworkImageView'", NetworkImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvPrice'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mBtnPrimary = Utils.findRequiredViewAsType(source, R.id.btn_action_primary, "field 'mBtnPrimary'", Button.class);
    target.mDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'mDelivery'", TextView.class);
    target.mDeliveryIcon = Utils.findRequiredViewAsType(source, R.id.itv_delivery, "field 'mDeliveryIcon'", IconTextView.class);
    // The field is a plain View, so findRequiredView is used with no type check.
    target.mHeaderDeliveryContainer = Utils.findRequiredView(source, R.id.ll_delivery, "field 'mHeaderDeliveryContainer'");
  }

  @Override
  public void unbind() {
    // Keeps a local reference to the target before super.unbind runs, and uses only that local
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mHeaderRatingBar = null;
    target.mTotalRatings = null;
    target.mNetworkImageView = null;
    target.mTvPrice = null;
    target.mTvServiceName = null;
    target.mBtnPrimary = null;
    target.mDelivery = null;
    target.mDeliveryIcon = null;
    target.mHeaderDeliveryContainer = null;
  }
}
