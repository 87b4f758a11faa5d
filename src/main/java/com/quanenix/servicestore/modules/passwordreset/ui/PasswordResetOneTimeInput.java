/*
 * Lets the user type the one-time PIN, submits it for checking, then finishes the one-time step
 * and routes onward. onInitView reads the reset settings and wires RxBinding streams that enable
 * Next only while the PIN field is non-empty. validatePin posts the PIN; a true result calls
 * oneTimeFinish, which chooses between questions, a new-password screen and the completion screen.
 * A false result can count down a local attempt budget, and blocks the screen with a dialog when
 * it reaches zero. Request errors are stored so onClose can hand them to PasswordResetHelper.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.ui.dialog.ActionDialog;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;
import com.quanenix.servicestore.modules.passwordreset.utils.PasswordResetHelper;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class PasswordResetOneTimeInput extends BaseScreen implements OnCloseListener, InjectedScreen {

    @BindView(R.id.tv_title)
    protected TextView mTitle;

    @BindView(R.id.tv_status)
    protected TextView mStatus;

    @BindView(R.id.fll_pin)
    protected FloatingLabelLayout mPin;

    @BindView(R.id.btn_neutral)
    protected Button mNeutral;

    @BindView(R.id.btn_positive)
    protected Button mPositive;

    @BindView(R.id.btn_negative)
    protected Button mNegative;

    @Inject
    protected PasswordResetBo mPasswordResetBo;

    @Inject
    protected PasswordResetHelper mPasswordResetHelper;

    /**
     * Tries remaining before the exceeded dialog appears; reset from the settings every time
     * onInitView runs.
     */
    private int attempts;
    /**
     * Configured limit, never changed after being read; zero turns attempt counting off.
     */
    private int totalCount;
    /**
     * Holds every UI subscription made in onInitView, so onDestroyView can release them together.
     */
    private CompositeSubscription compositeSubscription;
    private AtomicBoolean mClosing = new AtomicBoolean(false);
    private VolleyError error = null;

    @Override
    protected int getViewResource() {
        return R.layout.screen_password_reset_one_time_input;
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);
        // Any subscription set left from an earlier view is cleared before a fresh one replaces
        // it, so old click and text streams are unsubscribed.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
        compositeSubscription = new CompositeSubscription();

        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        attempts = resetSettings.getOneTimeAttempts();
        totalCount = resetSettings.getOneTimeAttempts();
        mTitle.setText(R.string.str_reset_password_default_title);
        if (TextUtils.isEmpty(resetSettings.getOneTimeEnter())) {
            mStatus.setText(R.string.str_reset_password_onetime_enter_pin);
        } else {
            mStatus.setText(resetSettings.getOneTimeEnter());
        }

        // INVISIBLE keeps the button's space in the tablet layout, while GONE removes it on
        // phones.
        mNeutral.setVisibility(Globals.isTablet() ? View.INVISIBLE : View.GONE);
        mNegative.setText(R.string.str_cancel);
        mPositive.setText(R.string.str_next);

        // Emits true for any non-empty text, so a PIN made only of spaces still counts as entered;
        // each emission sets or clears the error label before the button state is applied.
        Observable<Boolean> submitButtonState = RxTextView.afterTextChangeEvents(mPin.getEditText())
                .map(txt -> !TextUtils.isEmpty(txt.editable().toString()))
                .doOnNext(isValid -> mPin.setError(isValid ? null : getString(R.string.str_reset_password_onetime_pin_required)));
        compositeSubscription.add(submitButtonState.subscribe(isValid -> mPositive.setEnabled(isValid)));

        compositeSubscription.add(RxView.clicks(mNegative).subscribe(aVoid -> Globals.goBack()));
        compositeSubscription.add(RxView.clicks(mPositive).subscribe(aVoid -> validatePin()));
    }

    private void validatePin() {
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();

        if (TextUtils.isEmpty(resetSettings.getOneTimeValidating())) {
            Globals.showLoading(R.string.str_reset_password_onetime_validating_pin);
        } else {
            Globals.showLoadingString(resetSettings.getOneTimeValidating());
        }
        // The PIN is sent exactly as typed, without trimming.
        mPasswordResetBo.oneTimeValidate(mPin.getEditText().getEditableText().toString(), new RequestHandler<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult result) {
                // A null result matches none of the branches below.
                if (result != null) {
                    if (result.getResult()) {
                        oneTimeFinish();
                    } else {
                        // Attempts are only counted on server level 5+ when a limit is configured
                        if (VersioningUtils.getServerLevel() >= 5 && totalCount != 0) {
                            // Example with a limit of 3: the first wrong PIN leaves 2 and shows
                            // the invalid message plus the remaining-attempts string for 2; the
                            // second leaves 1 and shows the last-attempt string; the third reaches
                            // 0 and opens the exceeded dialog.
                            attempts--;
                            if (attempts == 0) {
                                ActionDialog dialog = new ActionDialog();
                                dialog.setPositiveAction(Globals::goBack);
                                if (TextUtils.isEmpty(resetSettings.getOneTimeExceeded())) {
                                    dialog.setMessageRes(R.string.str_reset_password_onetime_exceeded);
                                } else {
                                    dialog.setMessage(resetSettings.getOneTimeExceeded());
                                }
                                // Not cancelable, which leaves its positive action, going back, as
                                // the way out.
                                dialog.setCancelable(false);
                                dialog.show(getChildFragmentManager(), null);
                            } else {
                                String message = TextUtils.isEmpty(resetSettings.getOneTimeInvalid()) ? getString(R.string.str_reset_password_onetime_invalid_pin) : resetSettings.getOneTimeInvalid();
                                Globals.showAlertString(message + "\n\n" + (attempts == 1 ? getString(R.string.str_reset_password_onetime_invalid_pin_last_attempt) : getString(R.string.str_reset_password_onetime_invalid_pin_attempts, attempts)));
                            }
                        } else {
                            // Without counting, every wrong PIN shows only the invalid message and
                            // the field stays open for another try.
                            if (TextUtils.isEmpty(resetSettings.getOneTimeInvalid())) {
                                Globals.showAlert(R.string.str_reset_password_onetime_invalid_pin);
                            } else {
                                Globals.showAlertString(resetSettings.getOneTimeInvalid());
                            }
                        }
                    }
                }
            }
        });
    }

    private void oneTimeFinish() {
        final ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
        // Cleared first, so an error from an earlier request is not handed to onClose after this
        // one succeeds.
        error = null;

        mPasswordResetBo.oneTimeFinish(new RequestHandler<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult result) {
                if (result != null && result.getResult()) {
                    // Questions take priority when any are configured; otherwise the
                    // provide-password setting picks the password or completion screen.
                    // dismissDialog is called only on the two direct-navigation branches.
                    if (resetSettings.getQuestionsCount() > 0) {
                        mPasswordResetHelper.loadQuestions(getChildFragmentManager());
                    } else {
                        Globals.dismissDialog();
                        if (resetSettings.isProvidePassword()) {
                            Globals.requestScreen("navigation.com.quanenix.servicestore.reset.password");
                        } else {
                            Globals.requestScreen("navigation.com.quanenix.servicestore.reset.complete");
                        }
                    }
                } else {
                    // Any answer other than an explicit true throws a RuntimeException from inside
                    // the callback.
                    throw new RuntimeException();
                }
            }

            @Override
            public void onError(VolleyError message) {
                // Stored before going back, so onClose can pass it to the helper.
                error = message;
                Globals.goBack();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unsubscribing; onInitView checks for null and builds a new set.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public boolean onClose(String requestedScreen, Bundle arguments) {
        // Same delegation as the init screen, sharing this screen's own mClosing flag and error.
        return mPasswordResetHelper.onClose(requestedScreen, mClosing, error);
    }
}
