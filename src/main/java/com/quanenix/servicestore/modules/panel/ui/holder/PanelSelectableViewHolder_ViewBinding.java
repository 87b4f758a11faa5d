/*
 * Butter Knife binding for PanelSelectableViewHolder. The constructor looks up the six annotated
 * views in the row by id and assigns them to the holder's fields, and unbind sets those fields
 * back to null. A binding can be unbound only once; a second unbind throws.
 */
package com.quanenix.servicestore.modules.panel.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;

public class PanelSelectableViewHolder_ViewBinding<T extends PanelSelectableViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PanelSelectableViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or its view has a different
        // type, so every selectable row layout must contain all six ids.
        target.mSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'mSelected'", CheckBox.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.niv_icon, "field 'mIcon'", NetworkImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mInstances = Utils.findRequiredView(source, R.id.ll_instance_info, "field 'mInstances'");
        target.mInstanceDate = Utils.findRequiredViewAsType(source, R.id.tv_instance_date, "field 'mInstanceDate'", TextView.class);
        target.mInstanceName = Utils.findRequiredViewAsType(source, R.id.tv_instance_name, "field 'mInstanceName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSelected = null;
        target.mIcon = null;
        target.mName = null;
        target.mInstances = null;
        target.mInstanceDate = null;
        target.mInstanceName = null;

        // Clearing the reference is what makes a repeated unbind fail the check above.
        this.target = null;
    }
}
