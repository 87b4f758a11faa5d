/*
 * Runs the last step of a password reset. It sends the reset request, polls the transaction
 * status, then shows a success or failure icon and text. onInitView fills in the texts, disables
 * the finish button and calls finishPasswordReset. A successful call starts refreshStatus, which
 * repeats while the status is pending; an error or a final state ends in showResult, which enables
 * the button. Every callback checks getActivity() first, so an answer that arrives after the
 * screen has left changes nothing.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.branding.utils.ResViewCompat;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.message.ui.MessageHeaderCell;
import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.utils.TransactionUtils;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;

public class PasswordResetFinalScreen
        extends BaseScreen
        implements OnCloseListener,
        InjectedScreen {
    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tv_confirmation)
    TextView mConfirmation;

    @BindView(R.id.btn_finish)
    TextView mFinish;

    @BindView(R.id.pb_progress)
    ProgressBar mProgress;

    @BindView(R.id.iv_status)
    ImageView mStatusIcon;

    @BindView(R.id.tv_status)
    TextView mActionStatus;

    @BindView(R.id.mhc_status)
    MessageHeaderCell mStatus;

    @BindView(R.id.mhc_workflow_action)
    MessageHeaderCell mWorkflowAction;

    /**
     * Set through inject(ScreenComponent). onInitView uses it with no null check, so it must be
     * set before onInitView runs.
     */
    @Inject
    protected PasswordResetBo mPasswordResetBo;

    @Override
    protected int getViewResource() {
        return R.layout.screen_password_reset_final;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();

        mTitle.setText(R.string.str_reset_password_default_title);
        // Text from the server settings wins. A null or empty value falls back to the default
        // string, but a whitespace-only value is shown as it is.
        String instructions = resetSettings.getConfirmation();
        if (TextUtils.isEmpty(instructions)) {
            mConfirmation.setText(R.string.str_reset_password_default_confirmation);
        } else {
            mConfirmation.setText(instructions);
        }
        mFinish.setText(R.string.str_finish);
        // Stays disabled until showResult runs, so the user cannot leave before a final success or
        // failure is known.
        mFinish.setEnabled(false);

        mActionStatus.setText(R.string.str_processing_request);

        // Success does not go straight to showResult. It starts status polling, so the result
        // shown depends on the transaction state.
        mPasswordResetBo.finishPasswordReset(
                new RequestHandler<Void>() {
                    @Override
                    public void onSuccess(Void obj) {
                        // The answer can arrive after the screen has left its activity. In that
                        // case getActivity() is null and the views must not be touched.
                        if (getActivity() != null) {
                            refreshStatus();
                        }
                    }

                    @Override
                    public void onError(VolleyError message) {
                        if (getActivity() != null) {
                            showResult(false);
                        }
                    }
                });

        mFinish.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Globals.goBack();
                    }
                });
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    /**
     * Asks for the transaction status. Each pending answer sends another request straight away,
     * with no delay, until the state is no longer pending or a request fails. Example: answers of
     * pending, pending, completed make three requests and end in showResult(true).
     */
    private void refreshStatus() {
        mPasswordResetBo.getPasswordResetStatus(
                new RequestHandler<Transaction>() {
                    @Override
                    public void onSuccess(Transaction result) {
                        if (getActivity() != null) {
                            mStatus.setContent(TransactionUtils.getStatusText(result.getStateRes()));
                            mStatus.setVisibility(View.VISIBLE);

                            // Keep polling while the transaction is still pending.
                            if (TransactionUtils.isPending(result)) {
                                refreshStatus();
                                // While pending, the workflow cell shows the step text that
                                // TransactionUtils builds from the transaction.
                                mWorkflowAction.setContent(TransactionUtils.getStatusText(getActivity(), result));
                                mWorkflowAction.setVisibility(View.VISIBLE);
                            } else {
                                mWorkflowAction.setVisibility(View.GONE);
                                // Only the completed state counts as success. Every other
                                // non-pending state shows the failure result.
                                showResult(result.getStateRes() == R.string.key_transaction_state_completed);
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError message) {
                        if (getActivity() != null) {
                            showResult(false);
                        }
                    }
                }
        );
    }

    /**
     * Final view state for both outcomes. It closes any open dialog, enables finish, hides the
     * confirmation text and the spinner, and shows a tinted icon and the result text. It needs
     * getActivity() for the drawable, and every caller here checks that it is non-null first.
     */
    private void showResult(boolean succeeded) {
        Globals.dismissDialog();
        mFinish.setEnabled(true);
        mConfirmation.setVisibility(View.INVISIBLE);
        mProgress.setVisibility(View.INVISIBLE);
        mStatusIcon.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(getActivity(),
                                                      succeeded ? R.drawable.succes_square
                                                                : R.drawable.faillure_square);
        // Tints the icon with the branding's accept or decline color for the current screen
        // branding.
        drawable = ResViewCompat.setTint(drawable,
                                         ResColor.get(succeeded ? ResColor.ACCEPT : ResColor.DECLINE)
                                                .getColor(BrandingBo.getInstance().getScreenBranding()));
        mStatusIcon.setImageDrawable(drawable);
        mActionStatus.setText(succeeded ? R.string.str_password_reset_success
                                        : R.string.str_password_reset_fail);
    }

    /**
     * With no requested screen, the incoming args are replaced by a new Bundle with ARG_BOOLEAN
     * set to true, a logout action is requested, and true reports the close as handled. With a
     * named screen it returns false.
     */
    @Override
    public boolean onClose(String requestedScreen,
                           Bundle args) {
        if (requestedScreen == null) {
            args = new Bundle();
            args.putBoolean("ARG_BOOLEAN", true);
            Globals.requestAction("action.com.quanenix.servicestore.logout", args);

            return true;
        } else {
            return false;
        }
    }
}
