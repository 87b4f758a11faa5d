/*
 * Builds a modal PIN dialog with OK and Cancel buttons, where OK is enabled only while a
 * subclass-supplied Observable reports the input as valid. onCreateDialog creates and stores the
 * AlertDialog. init then reads its positive button and subscribes to the observable, and onStop
 * drops that subscription, so init must run after the dialog exists and again after each restart.
 * OK runs onPositiveAction before the positive handler and then dismisses. Cancel, and any
 * cancellation of the dialog, run the negative handler.
 */
package com.quanenix.servicestore.modules.loading.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.dialog.ActionDialog;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;

import dagger.InjectedScreen;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public abstract class PinDialog extends ActionDialog implements InjectedScreen {
    @Inject
    protected ConfigurationBo mConfigurationBo;
    protected AlertDialog mAlertDialog;
    protected Subscription subscription;
    /**
     * Last validity value from the observable. It survives onStop, so the next init restores OK to
     * its previous state instead of starting disabled.
     */
    private boolean mEnabled = false;

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = getDialogBuilder()
                .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Runs first so a subclass can store its result before the positive
                        // handler reacts to it.
                        onPositiveAction();

                        if (mPositiveActionHandler != null) {
                            mPositiveActionHandler.onAction();
                        }

                        dismiss();
                    }
                })
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mNegativeActionHandler != null) {
                            mNegativeActionHandler.onAction();
                        }

                        dismiss();
                    }
                })
                .setView(getViewResource());
        addNeutral(builder);

        internalSetTitle(builder);

        mAlertDialog = builder.create();
        // Opens the soft keyboard together with the dialog so the PIN can be typed at once.
        mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Only a touch outside is blocked; other cancellation still reaches onCancel.
        mAlertDialog.setCanceledOnTouchOutside(false);

        return mAlertDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // A cancel does not pass through the Cancel button listener, so the negative handler is
        // also called here.
        if (mNegativeActionHandler != null) {
            mNegativeActionHandler.onAction();
        }
    }

    /**
     * Hook for subclasses that add a third button; it does nothing by default.
     */
    protected void addNeutral(AlertDialog.Builder builder) {
    }

    protected abstract int getViewResource();

    protected void onPositiveAction() {}

    @Override
    public void onStop() {
        super.onStop();

        // Nulled after unsubscribing so a repeated onStop does nothing and the next init stores a
        // fresh subscription.
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

    protected void init(final Observable<Boolean> observable, final EditText editText) {
        init(observable, editText, true);
    }

    /**
     * With changeIme false the field keeps its own IME options and the DONE/NEXT switching below
     * is skipped. The DONE shortcut still applies if the field itself reports DONE.
     */
    protected void init(final Observable<Boolean> observable, final EditText editText, final boolean changeIme) {
        // Applies the remembered state before the first emission; on a first start mEnabled is
        // false, so OK starts disabled.
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(mEnabled);

        if (editText != null) {
            if (changeIme) editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            // Returns true, consuming the action, only when the input is valid, the action is DONE
            // and the click ran. Otherwise the default handling goes ahead, such as NEXT moving
            // the focus.
            editText.setOnEditorActionListener((textView, actionId, keyEvent) ->
                    mEnabled && actionId == EditorInfo.IME_ACTION_DONE && mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        }

        // Each emission toggles OK and, with changeIme, swaps the keyboard action: DONE while
        // valid so pressing it submits, NEXT while invalid.
        subscription = observable.subscribe(aBoolean -> {
            mEnabled = aBoolean;
            mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(mEnabled);

            if (editText != null && changeIme) {
                int inputType = editText.getInputType();
                // The cursor position is saved because resetting the input type can move it.
                int checkId = editText.getSelectionStart();

                // Resetting the input type makes the keyboard pick up the new IME action
                editText.setInputType(InputType.TYPE_NULL);
                editText.setImeOptions(mEnabled ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
                editText.setInputType(inputType);
                editText.setSelection(checkId);
                // Setting a password input type can change the font, so the default typeface is
                // put back.
                editText.setTypeface(Typeface.DEFAULT);
            }
        });
    }
}
