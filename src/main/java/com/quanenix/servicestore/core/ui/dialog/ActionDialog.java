/*
 * Builds an AlertDialog from settings made through the setters before it is shown. The settings
 * are a title and a message, each given as a string resource or as text, and up to three buttons,
 * each paired with an ActionHandler. onCreateDialog reads these fields, so a setter called after
 * the dialog is created does not change it. Every button runs its handler, if there is one, and
 * then dismisses the dialog.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.quanenix.servicestore.R;

import java.io.Serializable;

public class ActionDialog extends BaseDialog {

    private CharSequence mMessage;
    private @StringRes int mMessageRes;
    private @StringRes int mTitleRes;
    private String mTitle;
    /**
     * Button labels are string resource ids, and 0 means unset. An unset positive label falls back
     * to R.string.str_ok, while an unset negative or neutral label leaves that button out.
     */
    private @StringRes int mPositiveLabel;
    private @StringRes int mNegativeLabel;
    private @StringRes int mNeutralLabel;

    public void setMessageRes(@StringRes int resId) {
        mMessageRes = resId;
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
    }

    /**
     * A title resource id above 0 wins over mTitle. With neither set, no title is applied, and an
     * empty mTitle counts as unset.
     */
    protected void internalSetTitle(AlertDialog.Builder builder) {
        if (mTitleRes > 0) {
            builder.setTitle(mTitleRes);
        } else {
            if (!TextUtils.isEmpty(mTitle)) {
                builder.setTitle(mTitle);
            }
        }
    }

    /**
     * Uses the same order as the title: a message resource above 0 is used even when mMessage is
     * also set.
     */
    private void internalSetMessage(AlertDialog.Builder dialogBuilder) {
        if (mMessageRes > 0) {
            dialogBuilder.setMessage(mMessageRes);
        } else {
            if (!TextUtils.isEmpty(mMessage)) {
                dialogBuilder.setMessage(mMessage);
            }
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = getDialogBuilder();

        internalSetMessage(dialogBuilder);

        internalSetTitle(dialogBuilder);

        // The positive button is always added, even with no handler, so the dialog always has a
        // way to close.
        dialogBuilder.setPositiveButton(mPositiveLabel != 0 ? mPositiveLabel : R.string.str_ok,
            (dialog, which) -> {
                if (mPositiveActionHandler != null) {
                    mPositiveActionHandler.onAction();
                }
                dismiss();
            });
        // The button needs both a label and a handler, so setting only one of them leaves it out.
        if (mNegativeLabel != 0 && mNegativeActionHandler != null) {
            dialogBuilder.setNegativeButton(mNegativeLabel, (dialog, which) -> {
                if (mNegativeActionHandler != null) {
                    mNegativeActionHandler.onAction();
                }
                dismiss();
            });
        }

        if (mNeutralLabel != 0 && mNeutralActionHandler != null) {
            dialogBuilder.setNeutralButton(mNeutralLabel, (dialog, which) -> {
                if (mNeutralActionHandler != null) {
                    mNeutralActionHandler.onAction();
                }
                dismiss();
            });
        }


        return dialogBuilder.create();
    }

    protected ActionHandler mPositiveActionHandler;
    protected ActionHandler mNegativeActionHandler;
    protected ActionHandler mNeutralActionHandler;

    public void setPositiveAction(@StringRes int label, ActionHandler actionHandler) {
        mPositiveActionHandler = actionHandler;
        mPositiveLabel = label;
    }
    /**
     * Keeps any earlier label, so if no label was ever set the button reads R.string.str_ok.
     */
    public void setPositiveAction(ActionHandler actionHandler) {
        mPositiveActionHandler = actionHandler;
    }
    public void setNegativeAction(@StringRes int label, ActionHandler actionHandler) {
        mNegativeActionHandler = actionHandler;
        mNegativeLabel = label;
    }
    public void setNeutralAction(@StringRes int label, ActionHandler actionHandler) {
        mNeutralActionHandler = actionHandler;
        mNeutralLabel = label;
    }

    public void setTitleRes(int titleRes) {
        mTitleRes = titleRes;
    }

    public void setTitle(String title) {
        mTitle = title;
    }


    /**
     * Extends Serializable, so every handler given to this dialog must itself be serializable.
     */
    public interface ActionHandler extends Serializable {
        void onAction();
    }
}
