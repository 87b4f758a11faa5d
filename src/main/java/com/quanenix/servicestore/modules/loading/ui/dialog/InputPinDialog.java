/*
 * Asks for the stored PIN before a controlled screen opens. The text stream only records the
 * latest input in lastString and always reports it valid, so the real check happens on the
 * positive button. The click listener set after init compares lastString with the stored PIN and,
 * on a match, runs the positive handler and dismisses. Otherwise it shows an error and counts the
 * attempt, and the third failure cancels the dialog by clicking the negative button.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.loading.bean.Branding;

import dagger.components.ScreenComponent;

import rx.Observable;

/**
 * Allows entering a pin to access a controlled screen.
 */
public class InputPinDialog extends PinDialog {

    /**
     * The latest text in the PIN field, written by validate on each change.
     */
    private String lastString;
    /**
     * Counts failed submissions in this dialog, with empty and wrong entries counted alike.
     */
    private int counter;

    @BindView(R.id.fll_input_pin)
    protected FloatingLabelLayout mPin;

    @Override
    protected int getViewResource() {
        return R.layout.dialog_pin_input;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        mPin.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        mPin.getEditText().setTypeface(Typeface.DEFAULT);

        Observable<Boolean> observable =
                RxTextView.afterTextChangeEvents(mPin.getEditText())
                        .map(t -> t.editable().toString())
                        .map(this::validate)
                        .doOnNext(this::setError)
                        .map(t -> t.valid)
                        .distinctUntilChanged();
        init(observable, mPin.getEditText(), false);
        // After three failed attempts the dialog is cancelled
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (TextUtils.isEmpty(lastString)) {
                // The pre-increment fires exactly on the third failure. For example, the sequence
                // empty, wrong, empty cancels on the third press.
                if (++counter ==  3) {
                    mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                }
                else {
                    mPin.setError(getString(R.string.str_pin_empty));
                }
            }
            else {
                String securityPin = mConfigurationBo.getSecurityPin();
                // A wrong PIN counts as a failure the same way an empty entry does.
                if (!Globals.textsEqual(lastString, securityPin)) {
                    if (++counter ==  3) {
                        mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                    }
                    else {
                        mPin.setError(getString(R.string.str_pin_invalid));
                    }
                }
                else {
                    // The positive handler is optional, but the dialog is dismissed after a match
                    // either way.
                    if (mPositiveActionHandler != null) {
                        mPositiveActionHandler.onAction();
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Never rejects input; it only keeps the text so the click listener can check it.
     */
    private Validation validate(String t) {
        lastString = t;
        return new Validation(true);
    }

    /**
     * Runs on every text change, so typing replaces any error the click listener showed with this
     * validation's message and branding color.
     */
    public void setError(Validation validation) {
        mPin.setError(validation.message);
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor resColor = ResColor.get(validation.colorType);
        Integer color = resColor.getColor(branding, Integer.valueOf(7));
        mPin.setErrorColor(color);
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }
}
