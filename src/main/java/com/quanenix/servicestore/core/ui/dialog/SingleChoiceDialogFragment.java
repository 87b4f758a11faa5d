/*
 * Shows an injected list of strings as a single-choice dialog with an optional title, and reports
 * the tapped position through an injected ResultReceiver. inject() is called from
 * BaseDialog.onCreate, so the items and the selection are set before onCreateDialog builds the
 * list.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.os.ResultReceiver;
import android.widget.ArrayAdapter;

import com.quanenix.servicestore.R;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class SingleChoiceDialogFragment extends BaseDialog implements InjectedScreen {

    @Inject
    @Named("DIALOG_ARG_RESULT_RECEIVER")
    protected ResultReceiver mResultReceiver;

    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_ITEMS")
    protected String[] mItems;

    /**
     * -1 is AlertDialog's value for no checked row.
     */
    @Inject
    @Named("DIALOG_ARG_SINGLE_CHOICE_SELECTED")
    protected int mCurrentItem = -1;

    @Inject
    @Named("DIALOG_ARG_TITLE")
    @Nullable
    protected String mTitle;

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        return getDialogBuilder()
                .setSingleChoiceItems(
                        new ArrayAdapter<>(getActivity(), R.layout.dialog_single_choice, android.R.id.text1, mItems),
                        mCurrentItem,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any tap closes the dialog and sends the row index as the result
                                // code, with no bundle. There is no confirm button, and closing
                                // the dialog without a tap sends nothing.
                                dismiss();
                                mResultReceiver.send(which, null);
                            }
                        })
                .setTitle(mTitle)
                .create();
    }

}
