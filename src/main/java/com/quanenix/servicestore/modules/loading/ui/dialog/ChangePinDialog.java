/*
 * Lets the user replace the stored PIN or remove it. onStart turns three masked numeric fields
 * into reactive streams: one checks the current PIN against the stored one, another checks the new
 * PIN together with its confirmation, and both results are combined into one flag passed to the
 * base dialog's init. validateNewPin keeps the accepted PIN in newSecurityPin, and
 * onPositiveAction saves that value through mConfigurationBo. The neutral button clears the stored
 * PIN and is disabled while the PIN is enforced.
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
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.loading.bean.MobileSecurity;

import dagger.components.ScreenComponent;

import rx.Observable;

/**
 * Defines a dialog for changing the pin number.
 */
public class ChangePinDialog extends PinDialog {

    @BindView(R.id.fll_pin)
    protected FloatingLabelLayout mPin;

    @BindView(R.id.fll_new_pin)
    protected FloatingLabelLayout mNewPin;

    @BindView(R.id.fll_new_pin_confirm)
    protected FloatingLabelLayout mNewPinConfirm;

    // New pin, set once it has been validated
    private String newSecurityPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.str_change_pin);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each field takes digits only, shown masked and without suggestions. The typeface is set
        // after the input type because setInputType can change the typeface for password
        // variations.
        mPin.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        mPin.getEditText().setTypeface(Typeface.DEFAULT);

        mNewPin.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        mNewPin.getEditText().setTypeface(Typeface.DEFAULT);

        mNewPinConfirm.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        mNewPinConfirm.getEditText().setTypeface(Typeface.DEFAULT);

        // The error label is updated on every keystroke through doOnNext, but distinctUntilChanged
        // lets only changes in validity reach the combined flag.
        Observable<Boolean> pinObservable =
                RxTextView.afterTextChangeEvents(mPin.getEditText())
                        .map(t -> t.editable().toString())
                        .map(this::validateCurrentPin)
                        .doOnNext(this::setErrorCurrentPin)
                        .map(t -> t.valid)
                        .distinctUntilChanged();
        // Both fields are validated as a pair whenever either one changes. Editing the new PIN
        // after the confirmation therefore still refreshes the mismatch message.
        Observable<Boolean> newPinObservable =
                Observable.combineLatest(
                        RxTextView.afterTextChangeEvents(mNewPin.getEditText()).map(t -> t.editable().toString()),
                        RxTextView.afterTextChangeEvents(mNewPinConfirm.getEditText()).map(t -> t.editable().toString()),
                        this::validateNewPin)
                        .doOnNext(this::setNewPinError)
                        .map(t -> t.valid)
                        .distinctUntilChanged();

        // The combined flag is true only when the current PIN matches and the new pair is valid.
        // Repeated equal states are not emitted again.
        Observable<Boolean> observable = Observable.combineLatest(
                pinObservable,
                newPinObservable,
                (pinOk, newPinOk) -> pinOk && newPinOk)
                .distinctUntilChanged();

        // The neutral button is only enabled when the pin is not enforced
        MobileSecurity mobileSecurity = DataManager.getInstance().getMobileSecurity();
        mAlertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(!mobileSecurity.isPinEnforced());
        init(observable, mNewPinConfirm.getEditText());
    }

    /**
     * Remove PIN: clears the stored PIN, then runs the neutral action the caller attached.
     */
    @Override
    protected void addNeutral(AlertDialog.Builder builder) {
        builder.setNeutralButton(R.string.str_pin_remove, (dialog, which) -> {
            mConfigurationBo.clearSecurityPin();
            if (mNeutralActionHandler != null) {
                mNeutralActionHandler.onAction();
            }
            dismiss();
        });
    }

    /**
     * An empty entry gets the empty message. Otherwise the entry is compared with the stored PIN
     * through Globals.textsEqual, and only a match is valid.
     */
    private Validation validateCurrentPin(String pin) {

        Validation validation;

        if (TextUtils.isEmpty(pin)) {
            validation = new Validation(getString(R.string.str_pin_empty));
        }
        else {

            String securityPin = mConfigurationBo.getSecurityPin();

            if (!Globals.textsEqual(pin, securityPin)) {
                validation = new Validation(getString(R.string.str_pin_invalid));
            }
            else {
                validation = new Validation(true);
            }
        }
        return validation;
    }

    /**
     * Shows the validation message on the current-PIN field and colors it from the current
     * branding according to validation.colorType.
     */
    public void setErrorCurrentPin(Validation validation) {
        mPin.setError(validation.message);
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor resColor = ResColor.get(validation.colorType);
        Integer color = resColor.getColor(branding, Integer.valueOf(7));
        mPin.setErrorColor(color);
    }

    private Validation validateNewPin(String newPin, String confirmPin) {
        Validation validation;
        // This is cleared first so that a PIN accepted earlier is not kept once the input stops
        // validating.
        newSecurityPin = null;

        // The checks run in order, and the length must be 4 to 6 inclusive. For example, "123"
        // fails the minimum, "1234567" fails the maximum, and "1234" with confirmation "1243"
        // fails the match.
        if (TextUtils.isEmpty(newPin)) {
            validation = new Validation(getString(R.string.str_pin_empty));
        }
        else if (newPin.length() < 4) {
            validation = new Validation(getString(R.string.str_pin_min_length));
        }
        else if (newPin.length() > 6) {
            validation = new Validation(getString(R.string.str_pin_max_length));
        }
        else if (!Globals.textsEqual(newPin, confirmPin)) {
            validation = new Validation(getString(R.string.str_pins_dont_match));
        }
        else {
            newSecurityPin = newPin;
            validation = new Validation(true);
        }
        return validation;
    }

    /**
     * Errors for the new PIN pair are shown on the confirmation field, not on mNewPin.
     */
    public void setNewPinError(Validation validation) {
        mNewPinConfirm.setError(validation.message);
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor resColor = ResColor.get(validation.colorType);
        Integer color = resColor.getColor(branding, Integer.valueOf(7));
        mNewPinConfirm.setErrorColor(color);
    }

    @Override
    protected int getViewResource() {
        return R.layout.dialog_pin_change;
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    protected void onPositiveAction() {
        // This saves the value left by the latest validateNewPin call, which holds a PIN only
        // while the last pair was valid.
        mConfigurationBo.setSecurityPin(newSecurityPin);
    }
}
