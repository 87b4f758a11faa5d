/*
 * Connects a TransactionViewHolder to its row view: the constructor looks up each annotated field
 * by id with Butter Knife's required-view helpers, and unbind sets every field back to null. The
 * holder's fields are only usable between these two calls.
 */
package com.quanenix.servicestore.modules.transaction.ui.holder;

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

public class TransactionViewHolder_ViewBinding<T extends TransactionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransactionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_transaction_name, "field 'mName'", TextView.class);
    target.mDeliver = Utils.findRequiredViewAsType(source, R.id.mhc_deliver, "field 'mDeliver'", MessageHeaderCell.class);
    target.mInstance = Utils.findRequiredViewAsType(source, R.id.mhc_instance, "field 'mInstance'", MessageHeaderCell.class);
    target.mDateContent = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'mDateContent'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.niv_message_icon, "field 'mImage'", NetworkImageView.class);
    // The separator is used only as a plain View, so no type check is needed.
    target.mSeparator = Utils.findRequiredView(source, R.id.v_separator, "field 'mSeparator'");
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'mStatusText'", TextView.class);
    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.tv_status_icon, "field 'mStatusIcon'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mName = null;
    target.mDeliver = null;
    target.mInstance = null;
    target.mDateContent = null;
    target.mImage = null;
    target.mSeparator = null;
    target.mStatusText = null;
    target.mStatusIcon = null;

    // Dropping the target marks this binding as cleared and releases the holder.
    this.target = null;
  }
}
