/*
 * Butter Knife binding for PanelTransactionViewHolder. The constructor finds the eight annotated
 * views in the row by id and writes them into the holder's public fields. unbind nulls those
 * fields and then its own target reference. The fields stay null until this constructor runs, so
 * code that uses them, such as the holder's constructor setting mImage's default image, depends on
 * the binding having run first.
 */
package com.quanenix.servicestore.modules.panel.ui.holder;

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

public class PanelTransactionViewHolder_ViewBinding<T extends PanelTransactionViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PanelTransactionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or its view has a different type, so the
        // transaction row layout must contain all eight views.
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_transaction_name, "field 'mName'", TextView.class);
        target.mDeliver = Utils.findRequiredViewAsType(source, R.id.mhc_deliver, "field 'mDeliver'", MessageHeaderCell.class);
        target.mInstance = Utils.findRequiredViewAsType(source, R.id.mhc_instance, "field 'mInstance'", MessageHeaderCell.class);
        target.mDateContent = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'mDateContent'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.niv_message_icon, "field 'mImage'", NetworkImageView.class);
        target.mSeparator = Utils.findRequiredView(source, R.id.v_separator, "field 'mSeparator'");
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'mStatusText'", TextView.class);
        target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.tv_status_icon, "field 'mStatusIcon'", IconTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mName = null;
        target.mDeliver = null;
        target.mInstance = null;
        target.mDateContent = null;
        target.mImage = null;
        target.mSeparator = null;
        target.mStatusText = null;
        target.mStatusIcon = null;

        // Dropping the holder reference lets the holder be released and marks this binding as
        // cleared.
        this.target = null;
    }
}
