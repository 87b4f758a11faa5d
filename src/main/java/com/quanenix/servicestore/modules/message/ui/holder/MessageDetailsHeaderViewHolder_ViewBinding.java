/*
 * Butter Knife binding for MessageDetailsHeaderViewHolder: the constructor looks up each view by
 * id inside the source view and assigns it to the matching holder field, and unbind() clears those
 * fields again. The holder's onBind relies on all of these fields being set first.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;
import com.quanenix.servicestore.modules.service.ui.ExpandableText;

public class MessageDetailsHeaderViewHolder_ViewBinding<T extends MessageDetailsHeaderViewHolder> implements Unbinder {
  protected T target;

  /**
   * Marked for the UI thread, where views are looked up.
   */
  @UiThread
  public MessageDetailsHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.tv_message_subject, "field 'mSubject'", TextView.class);
    target.mDeliver = Utils.findRequiredViewAsType(source, R.id.mhc_deliver, "field 'mDeliver'", MessageHeaderCell.class);
    target.mInstance = Utils.findRequiredViewAsType(source, R.id.mhc_instance, "field 'mInstance'", MessageHeaderCell.class);
    target.mTo = Utils.findRequiredViewAsType(source, R.id.mhc_to, "field 'mTo'", MessageHeaderCell.class);
    target.mDelegation = Utils.findRequiredViewAsType(source, R.id.mhc_delegation, "field 'mDelegation'", MessageHeaderCell.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mhc_status, "field 'mStatus'", MessageHeaderCell.class);
    target.mSent = Utils.findRequiredViewAsType(source, R.id.mhc_sent, "field 'mSent'", MessageHeaderCell.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.niv_message_icon, "field 'mImage'", NetworkImageView.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressText'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgress'", ProgressBar.class);
    // Separators are plain Views, so no type check is needed.
    target.mSectionSeparator = Utils.findRequiredView(source, R.id.v_message_header_separator, "field 'mSectionSeparator'");
    target.mTitleSeparator = Utils.findRequiredView(source, R.id.v_separator_page_title, "field 'mTitleSeparator'");
    target.mPageDescription = Utils.findRequiredViewAsType(source, R.id.etv_page_description, "field 'mPageDescription'", ExpandableText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ext_message_content, "field 'mContent'", ExpandableText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the holder stop holding onto the layout.
    target.mSubject = null;
    target.mDeliver = null;
    target.mInstance = null;
    target.mTo = null;
    target.mDelegation = null;
    target.mStatus = null;
    target.mSent = null;
    target.mImage = null;
    target.mProgressText = null;
    target.mProgress = null;
    target.mSectionSeparator = null;
    target.mTitleSeparator = null;
    target.mPageDescription = null;
    target.mContent = null;

    // Clearing target marks this binding as used up, which the null check above enforces.
    this.target = null;
  }
}
