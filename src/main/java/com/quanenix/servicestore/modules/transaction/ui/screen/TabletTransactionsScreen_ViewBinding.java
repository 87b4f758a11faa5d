/*
 * Binds the tablet screen's details container and separator views to its fields after the parent
 * binding has bound the tab views, and clears them again on unbind.
 */
package com.quanenix.servicestore.modules.transaction.ui.screen;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen_ViewBinding;

public class TabletTransactionsScreen_ViewBinding<T extends TabletTransactionsScreen> extends TabBaseScreen_ViewBinding<T> {
    @UiThread
    public TabletTransactionsScreen_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredView throws an exception if the layout lacks either id.
        target.mDetails = Utils.findRequiredView(source, R.id.ll_details_container, "field 'mDetails'");
        target.mSeparator = Utils.findRequiredView(source, R.id.v_separator, "field 'mSeparator'");
    }

    @Override
    public void unbind() {
        // target is held in a local so the two fields can still be nulled after super.unbind().
        T target = this.target;

        super.unbind();

        target.mDetails = null;
        target.mSeparator = null;
    }
}
