/*
 * Binds FilterScreen's three buttons and their panel from the inflated view after the parent
 * binding has run, and clears those fields on unbind.
 */
package com.quanenix.servicestore.modules.filter.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen_ViewBinding;

public class FilterScreen_ViewBinding<T extends FilterScreen> extends TabBaseScreen_ViewBinding<T> {
    @UiThread
    public FilterScreen_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is absent or the view is of the wrong type, naming the
        // field in the message.
        target.mPositiveBtn = Utils.findRequiredViewAsType(source, android.R.id.button1, "field 'mPositiveBtn'", Button.class);
        target.mNegativeBtn = Utils.findRequiredViewAsType(source, android.R.id.button2, "field 'mNegativeBtn'", Button.class);
        target.mNeutralBtn = Utils.findRequiredViewAsType(source, android.R.id.button3, "field 'mNeutralBtn'", Button.class);
        target.mButtonsContainer = Utils.findRequiredView(source, R.id.buttonPanel, "field 'mButtonsContainer'");
    }

    @Override
    public void unbind() {
        // The target is captured first because the parent's unbind runs before these fields are
        // cleared.
        T target = this.target;

        super.unbind();

        target.mPositiveBtn = null;
        target.mNegativeBtn = null;
        target.mNeutralBtn = null;
        target.mButtonsContainer = null;
    }
}
