/*
 * Lets the user choose a numeric PIN of four to six digits, typed twice, and saves it through
 * ConfigurationBo when OK is pressed. onStart combines both fields into a stream of validation
 * results. It shows each result's message on the confirm field and passes only changes of validity
 * to PinDialog.init, which toggles OK. validate leaves securityPin set only for a valid pair, and
 * onPositiveAction saves that value.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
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

public class SetPinDialog extends PinDialog {
    @BindView(R.id.fll_pin)
    protected FloatingLabelLayout mPin;
    @BindView(R.id.fll_pin_confirm)
    protected FloatingLabelLayout mPinConfirm;

    /**
     * PIN from the last validate call that passed, or null after any failing call.
     */
    private String securityPin;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.str_pin_set_title);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Numeric password input: digits only, masked, no suggestions. The typeface is reset
        // because the password type can change the font.
        mPin.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mPin.getEditText().setTypeface(Typeface.DEFAULT);
        mPinConfirm.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mPinConfirm.getEditText().setTypeface(Typeface.DEFAULT);

        // combineLatest emits once both fields have emitted and then on every edit of either.
        // setError runs for every result, while distinctUntilChanged passes validity on only when
        // it flips.
        Observable<Boolean> observable = Observable
                .combineLatest(
                        RxTextView.afterTextChangeEvents(mPin.getEditText()).map(t -> t.editable().toString()),
                        RxTextView.afterTextChangeEvents(mPinConfirm.getEditText()).map(t -> t.editable().toString()),
                        this::validate)
                .doOnNext(this::setError)
                .map(t -> t.valid)
                .distinctUntilChanged();

        // The confirm field gets the DONE/NEXT keyboard switching, so DONE on it submits a valid
        // PIN.
        init(observable, mPinConfirm.getEditText());
    }

    private Validation validate(final String pin, final String confirmPin) {
        // Cleared first so a failing branch never leaves the PIN from an earlier valid state.
        securityPin = null;

        Validation validation;

        // Checks run in order and the first failure wins. For example, "123" gives the
        // minimum-length message, and "1234" with "1243" gives the mismatch message. Only the
        // first field is length-checked; the confirm field is covered by the equality check.
        if (TextUtils.isEmpty(pin)) {
            validation = new Validation(getString(R.string.str_pin_empty));
        } else if (pin.length() < 4) {
            validation = new Validation(getString(R.string.str_pin_min_length));
        } else if (pin.length() > 6) {
            validation = new Validation(getString(R.string.str_pin_max_length));
        } else if (!Globals.textsEqual(pin, confirmPin)) {
            validation = new Validation(getString(R.string.str_pins_dont_match));
        } else {
            securityPin = pin;
            validation = new Validation(true);
        }

        return validation;
    }

    public void setError(Validation validation) {
        mPinConfirm.setError(validation.message);

        // The message colour comes from the result's colour type, resolved against the current
        // branding.
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor resColor = ResColor.get(validation.colorType);
        Integer color = resColor.getColor(branding, 7);
        mPinConfirm.setErrorColor(color);
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.dialog_pin_set;
    }

    @Override
    protected void onPositiveAction() {
        // Saves the PIN kept by the last validate call; PinDialog calls this before the positive
        // handler and the dismiss.
        mConfigurationBo.setSecurityPin(securityPin);
    }
}
