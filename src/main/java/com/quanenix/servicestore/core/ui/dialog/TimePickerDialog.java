/*
 * Dialog that lets the user pick an hour and minute and sends the result as a Date through an
 * injected ResultReceiver. The injected date, or today at midnight when none is given, seeds both
 * the TimePicker and the Calendar that later carries the result. Pressing the positive button
 * writes the picked hour and minute into that Calendar and sends it; cancel only dismisses.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.os.ResultReceiver;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.quanenix.servicestore.R;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

public class TimePickerDialog extends BaseDialog implements InjectedScreen {

    @Inject
    @Named("DIALOG_ARG_RESULT_RECEIVER")
    protected ResultReceiver mResultReceiver;

    /**
     * Null means no starting time; the dialog then starts at 00:00 today.
     */
    @Inject
    @Nullable
    @Named("DIALOG_ARG_DATE")
    protected Date mDate;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Shared with the positive-button lambda, so the date part and seconds of mDate carry
        // through into the result; only the hour and minute are replaced.
        final Calendar localCalendar = Calendar.getInstance();

        if (mDate != null)
            localCalendar.setTime(mDate);
        else {
            // Clearing every field below the day gives today at 00:00:00.000 as the start and as
            // the base of the result.
            localCalendar.set(Calendar.HOUR_OF_DAY, 0);
            localCalendar.set(Calendar.MINUTE, 0);
            localCalendar.set(Calendar.SECOND, 0);
            localCalendar.set(Calendar.MILLISECOND, 0);
        }
        final TimePicker timePicker = new TimePicker(getActivity());

        // setHour and setMinute exist only from API 23 (M), so older devices use the older
        // setters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            timePicker.setCurrentHour(localCalendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(localCalendar.get(Calendar.MINUTE));
        } else {
            timePicker.setHour(localCalendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(localCalendar.get(Calendar.MINUTE));
        }
        // Follows the device's 12/24-hour setting; the picker still reports hours in 0–23 either
        // way.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
        return getDialogBuilder()
                .setView(timePicker)
                .setPositiveButton(R.string.str_set, (dialogInterface, i) -> {
                    // Example: with mDate at 10:15:30 on some day and a pick of 14:05, the result
                    // is 14:05:30 on that same day.
                    localCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    localCalendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

                    Bundle resultData = new Bundle();
                    resultData.putSerializable("ARG_SERIALIZABLE", localCalendar.getTime());
                    // Result code 0 with the Date under "ARG_SERIALIZABLE"; the receiver is
                    // expected to read that key.
                    mResultReceiver.send(0, resultData);
                    dismiss();
                })
                .setNegativeButton(R.string.str_cancel, (dialogInterface, i) -> {
                    dismiss();
                }).create();
    }
}
