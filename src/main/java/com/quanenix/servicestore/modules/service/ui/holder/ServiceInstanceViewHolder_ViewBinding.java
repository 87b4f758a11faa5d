/*
 * Finds the instance holder's checkbox and three text views by id in the item view, and clears
 * them on unbind. Each lookup is required and typed, so a missing id or a view of another class
 * fails when the binding is built. unbind is meant to run once: it nulls the four fields and then
 * the target, and any later call throws IllegalStateException.
 */
package com.quanenix.servicestore.modules.service.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class ServiceInstanceViewHolder_ViewBinding<T extends ServiceInstanceViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ServiceInstanceViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'mSelected'", CheckBox.class);
        target.mServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mServiceName'", TextView.class);
        target.mInstanceName = Utils.findRequiredViewAsType(source, R.id.tv_instance_name, "field 'mInstanceName'", TextView.class);
        target.mInstanceDate = Utils.findRequiredViewAsType(source, R.id.tv_instance_date, "field 'mInstanceDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The stored target doubles as the bound flag: it is null only after a completed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mSelected = null;
		target.mServiceName = null;
		target.mInstanceName = null;
		target.mInstanceDate = null;

        // Nulling the target after the fields is what makes a repeated unbind throw.
        this.target = null;
    }
}
