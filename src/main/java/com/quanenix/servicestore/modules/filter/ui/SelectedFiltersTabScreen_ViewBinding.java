/*
 * Finds the count label and container views of SelectedFiltersTabScreen after the base class binds
 * its own views; each lookup throws if its id is missing from the layout. unbind runs the base
 * unbind first, then clears both fields, so the screen keeps no views after unbinding.
 */
package com.quanenix.servicestore.modules.filter.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen_ViewBinding;

public class SelectedFiltersTabScreen_ViewBinding<T extends SelectedFiltersTabScreen> extends
        BaseListScreen_ViewBinding<T> {

    @UiThread
    public SelectedFiltersTabScreen_ViewBinding(T target, View source) {
        super(target, source);

        target.mTvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected_count,
                "field 'mTvSelected'", TextView.class);
        target.mFlContainer = Utils.findRequiredView(source, R.id.fl_container, "field " +
                "'mFlContainer'");
    }

    @Override
    public void unbind() {
        T target = (T) this.target;

        super.unbind();

        target.mTvSelected = null;
        target.mFlContainer = null;
    }
}
