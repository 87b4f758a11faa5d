/*
 * Shows a file attribute as a disabled floating-label field holding the file name. Its validity
 * stream runs through the same validateField and setError steps on every text change. The holder
 * takes no part in moving focus between fields: setNext and select do nothing. While the message
 * is open, the result depends only on whether the attribute is required, not on the file name.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;

import rx.Observable;

public class MessageProvideInfoFileViewHolder extends MessageProvideInfoTextViewHolder {

    protected FloatingLabelLayout floatingLabel;
    protected EditText mEditText;
    protected Observable<Boolean> mObservable;

    public MessageProvideInfoFileViewHolder(View itemView) {
        super(itemView);
        floatingLabel = (FloatingLabelLayout) itemView;
        // Disabled so the user cannot type a file name; the text only comes from refresh.
        floatingLabel.setEnabled(false);

        mEditText = floatingLabel.getEditText();
        // Unlike the date holder, there is no distinctUntilChanged, so every text change emits the
        // validity again.
        mObservable = RxTextView.afterTextChangeEvents(mEditText)
                .map(event -> validateField())
                .doOnNext(attributeError -> setError(attributeError))
                .map(attributeError -> attributeError.valid);
    }

    /**
     * Empty on purpose so focus-chaining and selection skip this field.
     */
    @Override
    public void setNext(MessageProvideInfoViewHolder next, ScrollView scroll, View container) {}

    @Override
    public void select(View container, ScrollView scroll) {}

    @Override
    public void refresh() {
        floatingLabel.setHint(MessageUtils.getDisplayName(informationField));
        // The name is read through informationField's attribute value rather than the
        // attributeValue field the other methods use.
        floatingLabel.setText(informationField.getAttributeValue().getFileValue().getFileName());
    }

    @Override
    public Observable<Boolean> getObservable() {
        return mObservable;
    }

    @Override
    protected Validation validateField() {
        if (!notifyDetails.isFinished()) {
            if (attributeValue.isRequired()) {
                // Required while open: the default error text, a newline, then the required-file
                // hint, reported as an error.
                return new Validation(getDefaultAttributeError().message + "\n" + itemView.getContext().getString(R.string.str_provide_info_file_required));
            } else {
                // Optional while open: the optional-file hint is still shown, styled with the dark
                // secondary font colour flags, but the field counts as valid.
                return new Validation(itemView.getContext().getString(R.string.str_provide_info_file_optional), ResColor.FONT_DARK | ResColor.FONT_SECONDARY_MODIFIER, true);
            }
        } else
            return new Validation(true);
    }
}
