package com.quanenix.servicestore.modules.message.ui.screen;

import android.view.View;
import android.widget.ScrollView;

import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoViewHolder;

/**
 * Holder that does nothing. validateField returns null, and setError, refresh and select have
 * empty bodies.
 */
public class MessageDummyViewHolder extends MessageProvideInfoViewHolder {

    public MessageDummyViewHolder(View view) {
        super(view);
    }

    @Override
    protected Validation validateField() {
        return null;
    }

    @Override
    protected void setError(Validation attributeError) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void select(View container, ScrollView scrollView) {

    }
}
