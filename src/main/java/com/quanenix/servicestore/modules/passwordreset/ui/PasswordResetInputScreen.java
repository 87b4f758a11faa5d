/*
 * Collects the new password for a reset when the settings ask for one. It shows the server's
 * complexity rules as hint lines and enables Next only when the password passes them and matches
 * the confirmation. Text changes in both fields feed combineLatest into validateField; the
 * resulting Validation goes to setError, and its valid flag drives the Next button. validateField
 * colors each hint line by its index, so the views added by setHints must stay in the order of the
 * complexity list. Next stores the password in the shared ResetSettings and requests the
 * completion screen.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.loading.bean.PasswordComplexity;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class PasswordResetInputScreen
        extends BaseScreen
        implements OnCloseListener {
    @BindView(R.id.fll_password)
    protected FloatingLabelLayout mPassword;

    @BindView(R.id.fll_password_confirm)
    protected FloatingLabelLayout mPasswordConfirm;

    @BindView(R.id.tv_title)
    protected TextView mTitle;

    @BindView(R.id.tv_instructions)
    protected TextView mInstructions;

    @BindView(R.id.ll_complexity_container)
    protected LinearLayout mComplexityContainer;

    @BindView(R.id.btn_negative)
    protected TextView mNegative;

    @BindView(R.id.btn_positive)
    protected TextView mPositive;

    @BindView(R.id.btn_neutral)
    protected TextView mNeutral;

    @BindView(R.id.v_d1)
    protected View mDivider1;

    @BindView(R.id.v_d2)
    protected View mDivider2;

    /**
     * The combineLatest chain for the password fields. It stays null when no password is to be
     * provided.
     */
    private Subscription subscription;

    @Override
    protected BrandingBo.ResStyle getScreenStyle() {
        return BrandingBo.ResStyle.RES;
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_password_reset_input;
    }

    @Override
    public void onInitView(View view,
                           @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // onInitView can run again for the same screen, so the old chain is ended first. Otherwise
        // two chains would both drive the Next button.
        clearSubscription();

        final ResetSettings resetSettings = DataManager.getInstance().getResetSettings();

        if (resetSettings.isProvidePassword()) {
            mPassword.setHint(getString(R.string.str_new_password));
            mPasswordConfirm.setHint(getString(R.string.str_new_password_verify));
            final EditText etPassword = mPassword.getEditText();
            etPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            final EditText etPasswordConfirm = mPasswordConfirm.getEditText();
            etPasswordConfirm.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

            // combineLatest waits until both fields have emitted, then validates the pair again on
            // every change to either field. doOnNext shows the message before the valid flag sets
            // the button state.
            subscription = Observable.combineLatest(
                    RxTextView.afterTextChangeEvents(etPassword)
                            .map(t -> t.editable().toString()),
                    RxTextView.afterTextChangeEvents(etPasswordConfirm)
                            .map(t -> t.editable().toString()), this::validateField)
                    .doOnNext(this::setError)
                    .map(t -> t.valid)
                    .subscribe(aBoolean -> mPositive.setEnabled(aBoolean));
        } else {
            // Without a password to provide, both fields are hidden and no subscription is made,
            // so nothing in this method changes the Next button's enabled state.
            mPassword.setVisibility(View.GONE);
            mPasswordConfirm.setVisibility(View.GONE);
        }

        mNeutral.setVisibility(View.GONE);
        mNegative.setText(R.string.str_cancel);
        mPositive.setText(R.string.str_next);
        mTitle.setText(R.string.str_reset_password_default_title);
        // Emptied before hints are added. This stops repeated init from duplicating hint lines and
        // keeps child index i matched to the i-th complexity rule in validateField.
        mComplexityContainer.removeAllViews();
        // Servers below level 5 send one free-text hint, shown as a single line. Level 5 and above
        // send a list of rules, each with a hint, a pattern and flags, shown as one line per rule.
        if (VersioningUtils.getServerLevel() < 5) {
            String complexityHints = resetSettings.getComplexityHints();
            // A null, empty or whitespace-only string hides the instructions, both dividers and
            // the hint container.
            if (isEmpty(complexityHints)) {
                clearHints();
            } else {
                setHints(Collections.singletonList(complexityHints));
            }
        } else {
            List<PasswordComplexity> passwordComplexityList = resetSettings.getPasswordComplexity();
            if (passwordComplexityList == null || passwordComplexityList.isEmpty()) {
                clearHints();
            } else {
                List<String> strings = new ArrayList<>();
                for (PasswordComplexity passwordComplexity : passwordComplexityList) {
                    strings.add(passwordComplexity.getHints());
                }
                setHints(strings);
                // Every rule line starts in the decline color until a password has been typed and
                // checked.
                clearHintsValidation();
            }
        }

        mNegative.setOnClickListener(v -> {
            Globals.goBackTo("navigation.com.quanenix.servicestore.reset.user");
        });
        mPositive.setOnClickListener(v -> {
            // The password is read from the field again at click time and stored in the shared
            // ResetSettings before the next screen is requested.
            DataManager.getInstance().getResetSettings().setNewPassword(mPassword.getEditText().getText().toString());
            Globals.requestScreen("navigation.com.quanenix.servicestore.reset.complete");
        });
    }

    private void clearSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscription();
    }

    /**
     * Hides both dividers, the instructions and the hint container. The container's children are
     * left as they are.
     */
    private void clearHints() {
        mDivider1.setVisibility(View.GONE);
        mDivider2.setVisibility(View.GONE);
        mInstructions.setVisibility(View.GONE);
        mComplexityContainer.setVisibility(View.GONE);
    }

    /**
     * Adds one inflated TextView per hint, in list order, without clearing first; the caller
     * empties the container beforehand. The layout root is cast to TextView, so the hint layout's
     * root must be one.
     */
    private void setHints(final List<String> complexityHints) {
        mInstructions.setText(R.string.str_reset_password_default_instruction_complexity);
        for (String hint : complexityHints) {
            TextView textView = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.section_reset_password_hint, mComplexityContainer, false);
            textView.setText(hint);
            mComplexityContainer.addView(textView);
        }
    }

    protected Validation validateField(String password,
                                       String confirmPassword) {
        final Validation validation;
        // An empty or blank password resets every hint line to the decline color, then reports the
        // field as required.
        if (isEmpty(password)) {
            clearHintsValidation();
            validation = new Validation(getString(R.string.str_attribute_required,
                                                  getString(R.string.str_new_password)));
        } else {
            boolean error = false;
            if (VersioningUtils.getServerLevel() >= 5) {
                ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
                List<PasswordComplexity> passwordComplexity = resetSettings.getPasswordComplexity();
                if (passwordComplexity != null && !passwordComplexity.isEmpty()) {
                    int i = 0;
                    for (PasswordComplexity complexity : passwordComplexity) {
                        // Child i is taken to be the line for rule i, as set up in onInitView. The
                        // rules are read again from ResetSettings on every call.
                        TextView textView = (TextView) mComplexityContainer.getChildAt(i);
                        // Every rule is checked even after one fails, so each line gets its color
                        // on every change.
                        if (!Globals.validateJsRegExp(complexity.getPattern(), complexity.getFlags(), password)) {
                            BrandingBo.getInstance()
                                    .applyTextViewStyle(textView,
                                                        getScreenStyle(),
                                                        ResColor.get(ResColor.DECLINE),
                                                        ResColor.get());
                            error = true;
                        } else {
                            BrandingBo.getInstance()
                                    .applyTextViewStyle(textView,
                                                        getScreenStyle(),
                                                        ResColor.get(ResColor.FONT_DARK),
                                                        ResColor.get());
                        }
                        i++;
                    }
                }
            }
            if (error) {
                validation = new Validation(getString(R.string.str_input_invalid));
            } else if (!Globals.textsEqual(password, confirmPassword)) {
                validation = new Validation(getString(R.string.attribute_passwords_dont_match));
            } else {
                validation = new Validation(true);
            }
        }

        return validation;
    }

    /**
     * Sets every hint line to the decline color, the state before any rule has been met.
     */
    private void clearHintsValidation() {
        for (int i = 0; i < mComplexityContainer.getChildCount(); i++) {
            TextView textView = (TextView) mComplexityContainer.getChildAt(i);
            BrandingBo.getInstance()
                    .applyTextViewStyle(textView,
                                        getScreenStyle(),
                                        ResColor.get(ResColor.DECLINE),
                                        ResColor.get());
        }
    }

    /**
     * The message and its color are shown on the password field only, never on the confirmation
     * field. The color comes from the Validation's color type, resolved against the current
     * branding.
     */
    protected void setError(Validation attributeError) {
        mPassword.setError(attributeError.message);
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor resColor = ResColor.get(attributeError.colorType);
        Integer color = resColor.getColor(branding, Integer.valueOf(7));
        mPassword.setErrorColor(color);
    }

    /**
     * Unlike TextUtils.isEmpty alone, this also treats whitespace-only strings as empty. A null
     * string returns true before trim is reached.
     */
    private boolean isEmpty(String string) {
        return TextUtils.isEmpty(string) || string.trim().isEmpty();
    }

    /**
     * Handles a close with no next screen only when getQuestionsCount is zero or less and
     * isOneTimeEnabled is true. In that case it goes back to the one-time init step and returns
     * true. Every other case returns false.
     */
    @Override
    public boolean onClose(String requestedScreen,
                           Bundle args) {
        if (requestedScreen == null) {
            final ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
            if (resetSettings.getQuestionsCount() <= 0 && resetSettings.isOneTimeEnabled()) {
                Globals.goBackTo("navigation.com.quanenix.servicestore.reset.onetime.init");
                return true;
            }
        }

        return false;
    }
}
