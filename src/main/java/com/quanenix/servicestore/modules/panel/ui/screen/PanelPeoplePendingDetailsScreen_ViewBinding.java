/*
 * Connects a PanelPeoplePendingDetailsScreen to its layout. The constructor looks up ten views by
 * id under the given root and writes them into the screen's fields. unbind clears those fields and
 * drops the reference to the screen. The binding is marked for the UI thread, is made after the
 * layout exists, and may be unbound only once.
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

public class PanelPeoplePendingDetailsScreen_ViewBinding<T extends PanelPeoplePendingDetailsScreen> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public PanelPeoplePendingDetailsScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, and the quoted field name goes into that error message.
    target.mInstance = Utils.findRequiredViewAsType(source, R.id.mhc_instance, "field 'mInstance'", MessageHeaderCell.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.mhc_duration, "field 'mDuration'", MessageHeaderCell.class);
    target.mSent = Utils.findRequiredViewAsType(source, R.id.mhc_sent, "field 'mSent'", MessageHeaderCell.class);
    target.mRequest = Utils.findRequiredViewAsType(source, R.id.mhc_request, "field 'mRequest'", MessageHeaderCell.class);
    target.mSubscriber = Utils.findRequiredViewAsType(source, R.id.mhc_subscriber, "field 'mSubscriber'", MessageHeaderCell.class);
    target.mRequester = Utils.findRequiredViewAsType(source, R.id.mhc_requester, "field 'mRequester'", MessageHeaderCell.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mhc_status, "field 'mStatus'", MessageHeaderCell.class);
    target.mWorkflowAction = Utils.findRequiredViewAsType(source, R.id.mhc_workflow_action, "field 'mWorkflowAction'", MessageHeaderCell.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.niv_transaction_icon, "field 'mImage'", NetworkImageView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.tv_transaction_subject, "field 'mSubject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field means the screen no longer refers to views from a torn-down
    // hierarchy.
    target.mInstance = null;
    target.mDuration = null;
    target.mSent = null;
    target.mRequest = null;
    target.mSubscriber = null;
    target.mRequester = null;
    target.mStatus = null;
    target.mWorkflowAction = null;
    target.mImage = null;
    target.mSubject = null;

    this.target = null;
  }
}
