/*
 * Shows a date picker seeded from an injected date, or from today when no date is given, and on
 * confirmation returns the chosen date through an injected ResultReceiver. Both values come in
 * through inject(), which BaseDialog.onCreate calls because this class implements InjectedScreen.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.os.ResultReceiver;
import android.widget.DatePicker;

import com.quanenix.servicestore.R;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

public class DatePickerDialog extends BaseDialog implements InjectedScreen {

    @Inject
    @Named("DIALOG_ARG_RESULT_RECEIVER")
    protected ResultReceiver mResultReceiver;
    
    @Inject
    @Named("DIALOG_ARG_DATE")
    @Nullable
    protected Date mDate;

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        // With an injected date, its time of day is kept. Without one, the time is zeroed, so the
        // result is the chosen day at local midnight.
        final Calendar localCalendar = Calendar.getInstance();
        if (mDate != null) {
            localCalendar.setTime(mDate);
        } else {
            localCalendar.set(Calendar.HOUR_OF_DAY, 0);
            localCalendar.set(Calendar.MINUTE, 0);
            localCalendar.set(Calendar.SECOND, 0);
            localCalendar.set(Calendar.MILLISECOND, 0);
        }

        final DatePicker datePicker = new DatePicker(getActivity());
        // Calendar.MONTH and DatePicker both count months from 0, so the month passes across
        // unchanged. No change listener is needed because the values are read back on confirm.
        datePicker.init(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH),
            localCalendar.get(Calendar.DAY_OF_MONTH), null);

        datePicker.setSpinnersShown(false);

        return getDialogBuilder()
            .setView(datePicker)
            .setPositiveButton(R.string.str_set,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // Only year, month and day are overwritten, so the hours and minutes of
                        // the seed calendar carry into the result.
                        localCalendar.set(Calendar.YEAR, datePicker.getYear());
                        localCalendar.set(Calendar.MONTH, datePicker.getMonth());
                        localCalendar.set(Calendar.DAY_OF_MONTH,
                                datePicker.getDayOfMonth());
                        Bundle result = new Bundle();

                        result.putSerializable("ARG_SERIALIZABLE", localCalendar.getTime());

                        // The result code is always 0, and the date is stored as a java.util.Date
                        // under the key ARG_SERIALIZABLE. The cancel button sends nothing.
                        mResultReceiver.send(0, result);
                        DatePickerDialog.this.dismiss();
                    }
                }).setNegativeButton(R.string.str_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        DatePickerDialog.this.dismiss();
                    }
                }).create();
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }
}
