package com.quanenix.servicestore.core.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.quanenix.servicestore.R;

/**
 * Alert dialog with a message and an OK button that dismisses it. The button is the way out when
 * the dialog is made non-cancelable.
 */
public class MessageDialog extends BaseDialog {

    private String mMessage;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        return getDialogBuilder()
                .setMessage(mMessage)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> dismiss())
                .create();
    }
}
