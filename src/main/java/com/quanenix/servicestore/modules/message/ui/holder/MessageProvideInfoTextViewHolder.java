/*
 * Shows a single text attribute in a floating label, optionally multi-line. Each edit is stored in
 * the attribute's TextAttributeValue, validated against the required flag and an optional regular
 * expression, and the result is shown as the label's error. The observable then emits whether the
 * value is valid. validateField can merge a required error and a pattern hint into one coloured
 * message using the base class's addSpan.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.bean.TextAttributeValue;
import com.quanenix.servicestore.modules.service.bean.ValidationExpression;

import rx.Observable;

public class MessageProvideInfoTextViewHolder extends MessageProvideInfoViewHolder {

    protected FloatingLabelLayout floatingLabel;
    private EditText mEditText;
    private Observable<Boolean> mObservable;

    public MessageProvideInfoTextViewHolder(View view) {
        super(view);
        // The item view itself must be a FloatingLabelLayout; the edit text comes from it rather
        // than from a bound id.
        floatingLabel = (FloatingLabelLayout) view;
        mEditText = floatingLabel.getEditText();
        // Stores the text before validating, because validateField reads the model and not the
        // event.
        mObservable = RxTextView.afterTextChangeEvents(mEditText).map(t -> t.editable().toString())
                .doOnNext(t -> attributeValue.getTextValue().setValue(t))
                .map(t -> validateField())
                .doOnNext(attributeError -> setError(attributeError))
                .map(t -> t.valid);
    }

    @Override
    public void refresh() {
        if (notifyDetails.isFinished()) {
            floatingLabel.setEnabled(false);
        } else {
            floatingLabel.setEnabled(true);
        }

        TextAttributeValue textValue = attributeValue.getTextValue();
        floatingLabel.clearError();
        floatingLabel.setHint(MessageUtils.getDisplayName(informationField));
        floatingLabel.setText(textValue.getValue());
        Integer numberOfLines = textValue.getNumberOfLines();
        // Any count above 1 sets that many lines. A null, zero or negative count falls back to a
        // single line.
        if (numberOfLines != null && numberOfLines > 1) {
            floatingLabel.setLines(numberOfLines);
        } else {
            floatingLabel.setLines(1);
        }
    }

    @Override
    public void select(View container, ScrollView scroll) {
        mEditText.requestFocus();
    }

    @Override
    public void setNext(MessageProvideInfoViewHolder messageProvideInfoViewHolder, ScrollView scroll, View container) {
        if (messageProvideInfoViewHolder == null) {
            mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_NEXT) {
                        messageProvideInfoViewHolder.select(container, scroll);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public Observable<Boolean> getObservable() {
        return mObservable;
    }

    @Override
    protected void setError(Validation validation) {
        floatingLabel.setError(validation.message);
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor res = ResColor.get(validation.colorType);
        // The error colour is changed only when the colour type is not 0, so a type-0 result keeps
        // the label's current error colour.
        if (res.getType() != 0) {
            Integer color = res.getColor(branding, Integer.valueOf(7));
            floatingLabel.setErrorColor(color);
        }
    }

    @Override
    protected Validation validateField() {
        // Finished messages skip all checks and are valid.
        Validation defaultError = null;
        if (!notifyDetails.isFinished()) {
            TextAttributeValue textAttributeValue = attributeValue.getTextValue();

            String text = textAttributeValue.getValue();
            if (attributeValue.isRequired()) {
                if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
                    defaultError = getDefaultAttributeError();
                }
            }

            ValidationExpression validationExpression = textAttributeValue.getValidationExpression();
            if (validationExpression != null && validationExpression.isEnabled()) {
                // The hint is built even on success, because a passing pattern still shows it as a
                // message.
                boolean valid = Globals.validateJsRegExp(validationExpression.getPattern(), validationExpression.getFlags(), text);
                CharSequence hint = buildHint(validationExpression);
                Validation patternError;
                if (!valid) {
                    String invalidPatternMessage = hint.toString();
                    // The "input invalid" prefix is added only without a required error. Example:
                    // optional, pattern fails: "input invalid\nHint: x", decline, invalid.
                    if (defaultError == null) {
                        String invalid_input = getContext().getString(R.string.str_input_invalid) + "\n";
                        invalidPatternMessage = invalid_input + invalidPatternMessage;
                    }
                    patternError = new Validation(invalidPatternMessage, ResColor.DECLINE, false);
                } else {
                    // A passing pattern shows the hint as a valid message in secondary dark text. If
                    // the required error also applies, the hint takes the decline colour and the
                    // result stays invalid.
                    patternError = new Validation(hint, defaultError == null ? ResColor.FONT_DARK | ResColor.FONT_SECONDARY_MODIFIER : ResColor.DECLINE, defaultError == null);
                }

                // When both errors apply, each keeps its own colour. Example: required, blank
                // text, failing pattern: required message in decline, newline, "Hint: x" in
                // decline, with an overall system-default colour type.
                if (defaultError == null) {
                    return patternError;
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    addSpan(builder, defaultError);
                    builder.append("\n");
                    addSpan(builder, patternError);
                    return new Validation(builder, ResColor.SYSTEM_DEFAULT, false);
                }

            }
        }
        // No enabled expression: the required error if any, else valid.
        return defaultError != null ? defaultError : new Validation(true);
    }

    /**
     * Prefixes the expression's hint with the localised "hint" label and ": ".
     */
    private CharSequence buildHint(ValidationExpression validationExpression) {
        return getContext().getString(R.string.str_hint) + ": " + validationExpression.getHint();
    }

}
