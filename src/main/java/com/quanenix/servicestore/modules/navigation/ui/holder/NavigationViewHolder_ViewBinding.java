/*
 * Extends the parent holder binding with one more view, the counter badge, and clears it after the
 * parent has cleared its own fields.
 */
package com.quanenix.servicestore.modules.navigation.ui.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.settings.ui.holder.MenuItemViewHolder_ViewBinding;

public class NavigationViewHolder_ViewBinding<T extends NavigationViewHolder> extends MenuItemViewHolder_ViewBinding<T> {

    @UiThread
    public NavigationViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        target.mCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'mCounter'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is taken before super.unbind() so mCounter can still be cleared even if
        // the parent drops this.target during its own unbind.
        T target = this.target;
        super.unbind();

        target.mCounter = null;
    }
}
