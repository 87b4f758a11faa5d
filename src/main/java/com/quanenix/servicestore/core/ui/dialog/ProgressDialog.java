/*
 * A progress dialog built from R.layout.dialog_progress, whose text comes from the inherited
 * getMessage(). updateMessage writes the current message into the bound TextView, which exists
 * only after onStart has bound it.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.Globals;

public class ProgressDialog extends MessageDialog {

    @BindView(R.id.tv_message)
    protected TextView mMessageView;

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        return getDialogBuilder().setView(R.layout.dialog_progress).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateMessage();
    }

    public void updateMessage() {
        // A message that comes before onStart (an upload's progress, say) is shown by onStart.
        if (mMessageView != null)
            mMessageView.setText(getMessage());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When the dialog is cancelable and still exists, dismissing it also calls
        // Globals.goBack() before the base dismiss handling runs.
        if (isCancelable() && getDialog() != null) {
            Globals.goBack();
        }
        super.onDismiss(dialog);
    }
}
