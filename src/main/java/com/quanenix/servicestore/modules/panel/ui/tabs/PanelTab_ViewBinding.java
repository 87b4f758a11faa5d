/*
 * Binds a PanelTab's three action buttons by view id after the base binding has run, and clears
 * them on unbind.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.service.ui.CardsTab_ViewBinding;

public class PanelTab_ViewBinding<T extends PanelTab> extends CardsTab_ViewBinding<T> {
    @UiThread
    public PanelTab_ViewBinding(T target, View source) {
        super(target, source);

        // A required lookup: a layout missing this id, or holding a non-Button view there, makes
        // the lookup throw instead of leaving the field null.
        target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", Button.class);
        target.mNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mNegative'", Button.class);
        target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", Button.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind, so the fields can still be cleared if the base resets its
        // target reference.
        T target = this.target;

        super.unbind();

        target.mPositive = null;
        target.mNegative = null;
        target.mNeutral = null;
    }
}
