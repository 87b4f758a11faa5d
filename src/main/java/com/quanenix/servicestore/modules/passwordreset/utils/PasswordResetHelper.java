/*
 * Drives two steps of a password reset through an injected PasswordResetBo: fetching the security
 * questions and backing out of the reset. loadQuestions handles the fetched list in one of two
 * ways. If questions arrive, it salts each one with the current reset token from DataManager and
 * sends the list to the questions screen. If none arrive, it shows a blocking dialog that returns
 * to the user screen. onClose either lets a screen change go through or runs a one-time cancel
 * that ends on the user screen, and a shared AtomicBoolean keeps repeated close events to a single
 * cancel.
 */
package com.quanenix.servicestore.modules.passwordreset.utils;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.dialog.ActionDialog;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.MiddlewareError;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;
import com.quanenix.servicestore.modules.loading.bean.Question;
import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class PasswordResetHelper
{
    @Inject
    protected PasswordResetBo mPasswordResetBo;

    @Inject
    public PasswordResetHelper()
    {
    }

    public void loadQuestions(final FragmentManager fragmentManager)
    {
        // Only onSuccess is overridden here, and a null response takes the same no-questions
        // branch as an empty list.
        mPasswordResetBo.loadQuestions(new RequestHandler<PasswordResetQuestions>()
        {
            @Override
            public void onSuccess(PasswordResetQuestions response)
            {
                if (response != null && !response.isEmpty())
                {
                    Globals.dismissDialog();

                    // Every question gets the same salt: the reset token read from DataManager's
                    // reset settings when the response arrives.
                    for (Question question : response)
                        question.setSalt(DataManager.getInstance().getResetSettings().getResetToken());

                    Bundle bundle = new Bundle();
                    // The whole response goes in as one Serializable, so the list reaches the next
                    // screen with its salts already set.
                    bundle.putSerializable("SCREEN_ARG_RESET_QUESTIONS", response);

                    Globals.requestScreen("navigation.com.quanenix.servicestore.reset.questions", bundle);
                }
                else
                {
                    Globals.dismissDialog();

                    ActionDialog alertDialog = new ActionDialog();

                    alertDialog.setMessageRes(R.string.str_no_security_questions);

                    alertDialog.setPositiveAction(new ActionDialog.ActionHandler()
                    {
                        @Override
                        public void onAction()
                        {
                            Globals.goBackTo("navigation.com.quanenix.servicestore.reset.user");
                        }
                    });

                    // Marked not cancelable, so the dialog waits for its positive action, which
                    // sends the flow back to the user screen.
                    alertDialog.setCancelable(false);

                    alertDialog.show(fragmentManager, null);
                }
            }
        });
    }

    /**
     * Returns false when newScreen is non-null and leaves that screen change to the caller.
     * Otherwise it returns true, and only the first caller that flips closing from false to true
     * starts the cancel. The flag passed to oneTimeCancel is error == null, so a close with no
     * error reports true and a close after an error reports false.
     */
    public boolean onClose(String newScreen, final AtomicBoolean closing, final VolleyError error)
    {
        if (newScreen != null)
            return false;

        // compareAndSet makes the cancel run once per closing flag even when close fires again;
        // later calls still return true but send nothing.
        if (closing.compareAndSet(false, true))
        {
            mPasswordResetBo.cancelOneTimeInit();
            mPasswordResetBo.oneTimeCancel((error == null), new RequestHandler<BooleanResult>()
            {
                @Override
                public void onSuccess(BooleanResult response)
                {
                    goBack();
                }

                @Override
                public void onError(VolleyError error)
                {
                    goBack();
                }

                // Both outcomes of the cancel request end here, so the flow returns to the user
                // screen whether or not the server call succeeds.
                private void goBack()
                {
                    Globals.goBackTo("navigation.com.quanenix.servicestore.reset.user");

                    // This reads onClose's error parameter, not the one handed to onError, so the
                    // alert depends on why the screen closed rather than on how the cancel went. A
                    // MiddlewareError gets no general alert here.
                    if (error != null && !(error instanceof MiddlewareError))
                    {
                        // new Handler() binds to the looper of the thread running this callback,
                        // and posting defers the alert until after goBackTo has returned.
                        new Handler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Globals.showAlert(R.string.str_server_error_general);
                            }
                        });
                    }
                }
            });
        }

        return true;
    }
}
