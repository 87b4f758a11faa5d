/*
 * Implements the Butterknife Unbinder for FilterItemViewHolder. The constructor finds each view by
 * id in the source view and stores it in the holder's package-visible fields, and unbind sets
 * those fields back to null. The required lookups fail when an id is missing or has the wrong view
 * type, so the layout must contain all six ids. Only one unbind is allowed, because the first call
 * clears target.
 */
package com.quanenix.servicestore.modules.filter.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class FilterItemViewHolder_ViewBinding<T extends FilterItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FilterItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'mFilterName'", TextView.class);
        target.mFilterChecked = Utils.findRequiredViewAsType(source, R.id.cb_checked, "field 'mFilterChecked'", CheckBox.class);
        target.mExpander = Utils.findRequiredView(source, R.id.iv_expander, "field 'mExpander'");
        target.mDefaultName = Utils.findRequiredViewAsType(source, R.id.tv_def_name, "field 'mDefaultName'", TextView.class);
        target.mMargin = Utils.findRequiredView(source, R.id.ll_margin, "field 'mMargin'");
        target.mContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null target is how a second unbind is detected; it throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFilterName = null;
        target.mFilterChecked = null;
        target.mExpander = null;
        target.mDefaultName = null;
        target.mMargin = null;
        target.mContainer = null;

        // Clearing target marks the binding as spent, which is what the check above tests.
        this.target = null;
    }
}
