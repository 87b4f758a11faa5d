/*
 * Attaches the ten views of a message row to a MessageViewHolder and detaches them again. The
 * constructor looks each view up by id under the source view and checks its expected class before
 * storing it in the holder's public field. unbind nulls each field and the kept target, so the
 * holder stops referencing its views.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.IconTextView;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;

public class MessageViewHolder_ViewBinding<T extends MessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mDeliver = Utils.findRequiredViewAsType(source, R.id.mhc_deliver, "field 'mDeliver'", MessageHeaderCell.class);
    target.mDelegation = Utils.findRequiredViewAsType(source, R.id.mhc_delegation, "field 'mDelegation'", MessageHeaderCell.class);
    target.mInstance = Utils.findRequiredViewAsType(source, R.id.mhc_instance, "field 'mInstance'", MessageHeaderCell.class);
    target.mTo = Utils.findRequiredViewAsType(source, R.id.mhc_to, "field 'mTo'", MessageHeaderCell.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.tv_message_subject, "field 'mSubject'", TextView.class);
    target.mDateContent = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'mDateContent'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.niv_message_icon, "field 'mImage'", NetworkImageView.class);
    // The separator is only hidden or shown, so it is stored as a plain View with no class check.
    target.mSeparator = Utils.findRequiredView(source, R.id.v_separator, "field 'mSeparator'");
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'mType'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDeliver = null;
    target.mDelegation = null;
    target.mInstance = null;
    target.mTo = null;
    target.mSubject = null;
    target.mDateContent = null;
    target.mImage = null;
    target.mSeparator = null;
    target.mStatus = null;
    target.mType = null;

    // Dropping the target last lets the null check above detect repeated unbinding.
    this.target = null;
  }
}
