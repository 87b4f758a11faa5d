/*
 * Binds MessagePinScreen's PIN field, button container and three buttons by id from the inflated
 * view, after the base screen binding has run. unbind calls the base unbind and then clears these
 * same five fields.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class MessagePinScreen_ViewBinding<T extends MessagePinScreen> extends BaseSimpleMessageScreen_ViewBinding<T> {
    @UiThread
    public MessagePinScreen_ViewBinding(T target, View source) {
        // The base binding runs first, so inherited view fields are set before this class's
        // lookups.
        super(target, source);

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // the layout must contain all five ids.
        target.mApprove = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mApprove'", Button.class);
        target.mReject = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mReject'", Button.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mCancel'", Button.class);
        target.mButtonsContainer = Utils.findRequiredView(source, R.id.ll_buttons_container, "field 'mButtonsContainer'");
        target.mPin = Utils.findRequiredViewAsType(source, R.id.fll_pin, "field 'mPin'", FloatingLabelLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local so this class can still clear its fields after
        // super.unbind has run.
        T target = this.target;

        super.unbind();

        target.mApprove = null;
        target.mReject = null;
        target.mCancel = null;
        target.mButtonsContainer = null;
        target.mPin = null;
    }
}
