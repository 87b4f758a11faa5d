/*
 * Asks for the account name that starts a password reset, then routes to the step that the server
 * settings enable. The field is checked on every edit and Next stays disabled while it is blank.
 * Next sends the name to PasswordResetBo.validateUser. A true answer leads, in order of
 * preference, to the one-time PIN flow, the security questions, the new-password screen or the
 * completion screen. The typed name is kept across view recreation in the username field.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;
import com.quanenix.servicestore.modules.passwordreset.utils.PasswordResetHelper;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;

public class PasswordResetUserScreen extends BaseScreen implements OnCloseListener, InjectedScreen {

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tv_instructions)
    TextView mInstructions;

    @BindView(R.id.fll_username)
    FloatingLabelLayout mUsername;

    @BindView(R.id.btn_neutral)
    protected TextView mNeutral;

    @BindView(R.id.btn_positive)
    protected TextView mPositive;

    @BindView(R.id.btn_negative)
    protected TextView mNegative;

    @Inject
    protected PasswordResetBo mPasswordResetBo;

    @Inject
    protected PasswordResetHelper mPasswordResetHelper;

    /**
     * Text saved in onDestroyView and put back into the field the next time onInitView runs on
     * this instance.
     */
    private String username;

    @Override
    protected BrandingBo.ResStyle getScreenStyle() {
        return BrandingBo.ResStyle.RES;
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_password_reset_user;
    }

    @Override
    public void onInitView(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);

        final ResetSettings resetSettings = DataManager.getInstance().getResetSettings();

        mNeutral.setVisibility(View.GONE);
        mNegative.setText(R.string.str_cancel);
        mPositive.setText(R.string.str_next);

        mTitle.setText(R.string.str_reset_password_default_title);
        final String instructions = resetSettings.getInstructions();
        // A null or empty instructions setting falls back to the built-in default instruction.
        if (TextUtils.isEmpty(instructions)) {
            mInstructions.setText(R.string.str_reset_password_default_instruction);
        } else {
            mInstructions.setText(instructions);
        }

        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tablets, the screen shown after going back is also refreshed.
                Globals.goBack();
                if (Globals.isTablet()) {
                    Globals.refreshCurrentScreen();
                }
            }
        });
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs again on click, and the name it returns is the untrimmed text,
                // so " bob " is sent with its spaces.
                String username = validateUsername();
                if (username != null) {
                    Globals.showLoading();
                    mPasswordResetBo.validateUser(username, new RequestHandler<BooleanResult>() {
                        @Override
                        public void onSuccess(BooleanResult result) {
                            if (result != null && result.getResult()) {
                                // The one-time PIN flow takes precedence; when it is enabled, the
                                // questions and password settings are applied later by the PIN
                                // input screen.
                                if (resetSettings.isOneTimeEnabled()) {
                                    Globals.dismissDialog();
                                    Globals.requestScreen("navigation.com.quanenix.servicestore.reset.onetime.init");
                                } else {
                                    if (resetSettings.getQuestionsCount() > 0) {
                                        // dismissDialog is not called on this branch; only the two
                                        // direct screen requests below call it.
                                        mPasswordResetHelper.loadQuestions(getChildFragmentManager());
                                    } else {
                                        Globals.dismissDialog();
                                        if (resetSettings.isProvidePassword()) {
                                            Globals.requestScreen("navigation.com.quanenix.servicestore.reset.password");
                                        } else {
                                            Globals.requestScreen("navigation.com.quanenix.servicestore.reset.complete");
                                        }
                                    }
                                }
                            } else {
                                // A false result and a null result are both reported as an unknown
                                // user.
                                Globals.showAlert(R.string.str_user_not_found);
                            }
                        }
                    });
                }
            }
        });

        mUsername.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateUsername();
            }
        });

        // With nothing saved, validation runs once, so Next starts disabled and the
        // required-length error is shown.
        if (TextUtils.isEmpty(username)) {
            validateUsername();
        } else {
            mUsername.setText(username);
        }
    }

    private String validateUsername() {
        Editable s = mUsername.getEditText().getText();
        String username;

        if (s == null) {
            username = "";
        } else {
            username = s.toString();
        }

        // Whitespace-only input counts as empty; for example, "   " shows the error, disables Next
        // and returns null.
        if (username.trim().isEmpty()) {
            mUsername.setError(getString(R.string.str_user_account_length));
            mPositive.setEnabled(false);
            return null;
        } else {
            mUsername.setError(null);
            mPositive.setEnabled(true);
        }
        return username;
    }

    @Override
    public void onDestroyView() {
        // Captured before super.onDestroyView runs, and restored by the next onInitView.
        username = mUsername.getEditText().getText().toString();
        super.onDestroyView();
    }

    // Closing without a target screen logs the user out
    @Override
    public boolean onClose(@Nullable String screenName, Bundle params) {
        // The logout action carries ARG_BOOLEAN set to true; any non-null target screen returns
        // false without requesting anything.
        if (screenName == null) {
            Bundle action = new Bundle();
            action.putBoolean("ARG_BOOLEAN", true);
            Globals.requestAction("action.com.quanenix.servicestore.logout", action);
            return true;
        }
        return false;
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }
}
