/*
 * Binds mEmptyView to the tv_empty view on top of the base list bindings, and clears it again on
 * unbind.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen_ViewBinding;

public class PanelPendingTab_ViewBinding<T extends PanelPendingTab> extends BaseListScreen_ViewBinding<T> {
    @UiThread
    public PanelPendingTab_ViewBinding(T target, View source) {
        super(target, source);

        // The view is required: a layout without tv_empty fails here.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base bindings are released first; this class's field is cleared afterwards.
        super.unbind();

        target.mEmptyView = null;
    }
}
