/*
 * Runs the first, non-interactive step of the one-time PIN reset. Once the view is set up, it
 * shows a status message and chains two PasswordResetBo requests: prepare, then generate. It moves
 * to the one-time input screen only when both report true. A network error from either request is
 * stored in the error field and the screen goes back. onClose then passes that error, with the
 * mClosing flag, to PasswordResetHelper, so this screen decides nothing about closing itself.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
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

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class PasswordResetOneTimeInit extends BaseScreen implements OnCloseListener, InjectedScreen {

    @BindView(R.id.tv_title)
    protected TextView mTitle;

    @BindView(R.id.tv_status)
    protected TextView mStatus;

    @Inject
    protected PasswordResetHelper mPasswordResetHelper;

    @Inject
    protected PasswordResetBo mPasswordResetBo;

    /**
     * Passed to PasswordResetHelper.onClose on every close request, so any state the helper
     * records in it lasts for the life of this screen instance.
     */
    private AtomicBoolean mClosing = new AtomicBoolean(false);
    /**
     * Stays null unless a request failed; either onError handler sets it just before going back,
     * so onClose can pass it on.
     */
    private VolleyError error = null;

    @Override
    protected int getViewResource() {
        return R.layout.screen_password_reset_one_time_init;
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);
        // This screen has no input field, so any keyboard still open from the previous screen is
        // hidden.
        Globals.hideKeyboard(rootView);

        final ResetSettings resetSettings = DataManager.getInstance().getResetSettings();

        mTitle.setText(R.string.str_reset_password_default_title);
        // A null or empty server-provided text falls back to the built-in generating string.
        if (TextUtils.isEmpty(resetSettings.getOneTimeGenerating())) {
            mStatus.setText(R.string.str_reset_password_onetime_generating);
        } else {
            mStatus.setText(resetSettings.getOneTimeGenerating());
        }

        // Because the chain starts from onInitView, it runs again each time the view is recreated.
        prepare();
    }

    private void prepare() {
        mPasswordResetBo.oneTimePrepare(new RequestHandler<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult result) {
                // Only an explicit true moves on to generation; a null or false result throws a
                // RuntimeException from inside the callback.
                if (result != null && result.getResult()) {
                    generate();
                } else {
                    throw new RuntimeException();
                }
            }

            @Override
            public void onError(VolleyError message) {
                error = message;
                Globals.goBack();
            }
        });
    }

    private void generate() {
        mPasswordResetBo.oneTimeGenerate(new RequestHandler<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult result) {
                // Reached only after prepare and generate have both returned true.
                if (result != null && result.getResult()) {
                    Globals.requestScreen("navigation.com.quanenix.servicestore.reset.onetime.input");
                } else {
                    throw new RuntimeException();
                }
            }

            @Override
            public void onError(VolleyError message) {
                error = message;
                Globals.goBack();
            }
        });
    }

    @Override
    public boolean onClose(String requestedScreen, Bundle arguments) {
        // Delegates entirely to the helper and returns whatever it decides.
        return mPasswordResetHelper.onClose(requestedScreen, mClosing, error);
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }
}
