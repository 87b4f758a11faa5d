/*
 * Adds the service holder's pending-count views and delivered-count view to the base bindings, and
 * clears them on unbind. The base constructor binds the shared card views first, and these four
 * extra lookups are required in the same way.
 */
package com.quanenix.servicestore.modules.service.ui.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class ServiceViewHolder_ViewBinding<T extends ServiceViewHolder> extends BaseServiceViewHolder_ViewBinding<T> {
    @UiThread
    public ServiceViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        target.mPendingInstances = Utils.findRequiredViewAsType(source, R.id.tv_pending_instances, "field 'mPendingInstances'", TextView.class);
        target.mPendingIcon = Utils.findRequiredViewAsType(source, R.id.itv_pending_icon, "field 'mPendingIcon'", TextView.class);
        target.mUsedInstances = Utils.findRequiredViewAsType(source, R.id.tv_delivered_instances, "field 'mUsedInstances'", TextView.class);
        target.mPendingInstancesContainer = Utils.findRequiredView(source, R.id.ll_pending_instances, "field 'mPendingInstancesContainer'");
    }

    @Override
    public void unbind() {
        // The target has to be read before super.unbind, which nulls the stored target. If the
        // bindings were already cleared, super throws before any field here is touched.
        T target = this.target;

        super.unbind();
        target.mPendingInstances = null;
        target.mPendingIcon = null;
        target.mUsedInstances = null;
        target.mPendingInstancesContainer = null;
    }
}
