/*
 * Connects the fields of a service details screen to views in an inflated layout, and later
 * disconnects them. The constructor looks up each view by its resource id under the given source
 * view and stores it directly in the screen's field, so the screen can use these fields only once
 * this binding exists. unbind() reverses this by setting the same fields to null and then dropping
 * its own reference to the screen, so a binding can be unbound only once. The field lists in the
 * two methods must be kept in step.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.ButtonSection;
import com.quanenix.servicestore.core.ui.IconTextView;

/**
 * This is a ButterKnife binder. The type parameter lets a binder for a subclass of the screen
 * reuse these lookups with its own target type.
 */
public class ServiceDetailsScreen_ViewBinding<T extends ServiceDetailsScreen> implements Unbinder {
  /**
   * This is the screen whose fields are filled. It becomes null once unbind() has run, and the
   * guard in unbind() uses that to detect a second call.
   */
  protected T target;

  /**
   * Marked for the UI thread, because it reads the view hierarchy and writes view fields on the
   * screen.
   */
  @UiThread
  public ServiceDetailsScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent under the source view, or the view found there
    // is not of the requested class, the call fails and names the field in its message instead of
    // leaving the field null.
    target.mHeaderRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_header_rating, "field 'mHeaderRatingBar'", RatingBar.class);
    target.mTotalRatings = Utils.findRequiredViewAsType(source, R.id.tv_total_ratings, "field 'mTotalRatings'", TextView.class);
    target.mNetworkImageView = Utils.findRequiredViewAsType(source, R.id.niv_service_icon, "field 'mNetworkImageView'", NetworkImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvPrice'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mBtnPrimary = Utils.findRequiredViewAsType(source, R.id.btn_action_primary, "field 'mBtnPrimary'", Button.class);
    target.mDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'mDelivery'", TextView.class);
    target.mDeliveryIcon = Utils.findRequiredViewAsType(source, R.id.itv_delivery, "field 'mDeliveryIcon'", IconTextView.class);
    // Container lookups pass no class argument, so any view type with this id is accepted and
    // stored as a plain View.
    target.mHeaderDeliveryContainer = Utils.findRequiredView(source, R.id.ll_delivery, "field 'mHeaderDeliveryContainer'");
    target.mHeaderSectionRatings = Utils.findRequiredView(source, R.id.ll_header_ratings_container, "field 'mHeaderSectionRatings'");
    // ExpandableText is in this same package, so it needs no import.
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.em_description, "field 'mDescription'", ExpandableText.class);
    target.mImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mImages'", RecyclerView.class);
    target.mSectionImages = Utils.findRequiredView(source, R.id.ll_section_images, "field 'mSectionImages'");
    target.mSectionDescription = Utils.findRequiredView(source, R.id.ll_section_description, "field 'mSectionDescription'");
    target.mSectionRatings = Utils.findRequiredView(source, R.id.ll_section_ratings, "field 'mSectionRatings'");
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_my_rating, "field 'mRatingBar'", RatingBar.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.tv_load_status, "field 'mStatusView'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.pb_loading, "field 'mLoadingView'");
    target.mRatings = Utils.findRequiredViewAsType(source, R.id.rv_ratings, "field 'mRatings'", RecyclerView.class);
    target.mMoreRatings = Utils.findRequiredViewAsType(source, R.id.btn_ratings_more, "field 'mMoreRatings'", Button.class);
    target.mDeliveries = Utils.findRequiredViewAsType(source, R.id.bs_deliveries, "field 'mDeliveries'", ButtonSection.class);
    target.mDeliveredInstances = Utils.findRequiredViewAsType(source, R.id.tv_delivered_instances, "field 'mDeliveredInstances'", TextView.class);
    target.mPendingInstances = Utils.findRequiredViewAsType(source, R.id.tv_pending_instances, "field 'mPendingInstances'", TextView.class);
    target.mPendingIcon = Utils.findRequiredViewAsType(source, R.id.itv_pending_icon, "field 'mPendingIcon'", TextView.class);
    target.mPendingInstancesContainer = Utils.findRequiredView(source, R.id.ll_pending_instances, "field 'mPendingInstancesContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the stored target is cleared at the end of this method, a second call stops here
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the screen's hold on the old view hierarchy. Any later read of
    // these fields in the screen sees null.
    target.mHeaderRatingBar = null;
    target.mTotalRatings = null;
    target.mNetworkImageView = null;
    target.mTvPrice = null;
    target.mTvServiceName = null;
    target.mBtnPrimary = null;
    target.mDelivery = null;
    target.mDeliveryIcon = null;
    target.mHeaderDeliveryContainer = null;
    target.mHeaderSectionRatings = null;
    target.mDescription = null;
    target.mImages = null;
    target.mSectionImages = null;
    target.mSectionDescription = null;
    target.mSectionRatings = null;
    target.mRatingBar = null;
    target.mStatusView = null;
    target.mLoadingView = null;
    target.mRatings = null;
    target.mMoreRatings = null;
    target.mDeliveries = null;
    target.mDeliveredInstances = null;
    target.mPendingInstances = null;
    target.mPendingIcon = null;
    target.mPendingInstancesContainer = null;

    // This is cleared only after every field, so the guard above rejects any later call.
    this.target = null;
  }
}
