/*
 * Connects PanelServicePendingDetailsScreen's view fields to the views in an inflated layout, and
 * later clears them. The constructor looks up every field by id in source and keeps the target so
 * that unbind can null the same fields. After unbind the binding holds no screen reference and
 * cannot be used again.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;

public class PanelServicePendingDetailsScreen_ViewBinding<T extends PanelServicePendingDetailsScreen> implements Unbinder {
  protected T target;

  @UiThread
  public PanelServicePendingDetailsScreen_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
    // requested class; the quoted field name is used only in that error message.
    target.mInstance = Utils.findRequiredViewAsType(source, R.id.mhc_instance, "field 'mInstance'", MessageHeaderCell.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.mhc_duration, "field 'mDuration'", MessageHeaderCell.class);
    target.mSent = Utils.findRequiredViewAsType(source, R.id.mhc_sent, "field 'mSent'", MessageHeaderCell.class);
    target.mRequest = Utils.findRequiredViewAsType(source, R.id.mhc_request, "field 'mRequest'", MessageHeaderCell.class);
    target.mService = Utils.findRequiredViewAsType(source, R.id.mhc_service, "field 'mService'", MessageHeaderCell.class);
    target.mRequester = Utils.findRequiredViewAsType(source, R.id.mhc_requester, "field 'mRequester'", MessageHeaderCell.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mhc_status, "field 'mStatus'", MessageHeaderCell.class);
    target.mWorkflowAction = Utils.findRequiredViewAsType(source, R.id.mhc_workflow_action, "field 'mWorkflowAction'", MessageHeaderCell.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.niv_transaction_icon, "field 'mImage'", NetworkImageView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.tv_transaction_subject, "field 'mSubject'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views, so the screen holds no view references once the
    // binding is cleared.
    target.mInstance = null;
    target.mDuration = null;
    target.mSent = null;
    target.mRequest = null;
    target.mService = null;
    target.mRequester = null;
    target.mStatus = null;
    target.mWorkflowAction = null;
    target.mImage = null;
    target.mSubject = null;

    this.target = null;
  }
}
