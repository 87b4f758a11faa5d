/*
 * Lets the user pick a date and time through two read-only fields that open global pickers when
 * tapped. Each picker sends its result back through a ResultReceiver, and that result flows into
 * setDate. setDate rewrites both fields and their tags, re-checks the required-field error, and
 * then notifies the listener. The error shows only while the view is enabled and no date is set.
 * setEnabled re-runs the same check.
 */
package com.quanenix.servicestore.branding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.settings.utils.OnDateChangedListener;

import java.util.Date;

public class DateTimePicker extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.et_date)
    protected EditText mDate;
    @BindView(R.id.et_time)
    protected EditText mTime;
    @BindView(R.id.tv_label)
    protected TextView mLabel;
    @BindView(R.id.tv_error)
    protected TextView mError;

    /**
     * The Handler is created on the constructing thread, so picker results are delivered back on
     * that thread.
     */
    private final ResultReceiver mResultReceiver;
    /**
     * Stays null when no label resource is given; setError() then hides the error label instead of
     * showing text.
     */
    private String mErrorString;

    private Date date;
    private OnDateChangedListener onDateChangeListener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.content_datetime_picker, this);
        ButterKnife.bind(this);
        initEditText(mDate);
        initEditText(mTime);

        mResultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Both pickers report through this same receiver with a full Date, so each result
                // replaces the whole stored date.
                Date date = (Date) resultData.getSerializable("ARG_SERIALIZABLE");
                setDate(date);
            }
        };

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateTimePicker);
        TypedValue typedValue = new TypedValue();
        a.getValue(0, typedValue);
        // typedValue already holds the copied attribute data, so the array can be recycled before
        // typedValue is read.
        a.recycle();
        if (typedValue.resourceId != 0) { // this is a R.string reference
            mLabel.setText(typedValue.resourceId);
            // The required-field message is built from the label text, so it follows the label's
            // current translation.
            mErrorString = getContext().getString(R.string.str_attribute_required, mLabel.getText().toString());
        }
        // Initialises both fields to "not set". While enabled, it also shows the required error at
        // once. No listener is set yet, so none is notified.
        setDate(null);
    }

    /**
     * Turns the field into a tap target only: it has no keyboard input, focus or cursor movement,
     * and clicks come to onClick.
     */
    private void initEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setMovementMethod(null);
        editText.setKeyListener(null);
        editText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each field's tag holds the current Date, or null, and is passed as the picker's starting
        // value.
        switch (v.getId()) {
            case R.id.et_date:
                Globals.showDatePicker((Date) v.getTag(), mResultReceiver);
                break;
            case R.id.et_time:
                Globals.showTimePicker((Date) v.getTag(), mResultReceiver);
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mDate.setEnabled(enabled);
        mTime.setEnabled(enabled);
        // Re-checking after the change hides the error while disabled and brings it back when
        // re-enabled with no date.
        checkError();
    }

    public void setError() {
        setError(mErrorString);
    }

    public void setError(String error) {
        if (error == null) {
            FloatingLabelLayout.hideErrorLabel(mError, false, FloatingLabelLayout.getInterpolator(getContext()));
        } else {
            mError.setText(error);
            FloatingLabelLayout.showErrorLabel(mError, false, FloatingLabelLayout.getInterpolator(getContext()));
        }
    }

    /**
     * Rule: the error is shown only when the view is enabled and the date is null; in every other
     * case it is hidden.
     */
    private void checkError() {
        if (isEnabled()) {
            if (date == null) {
                setError();
            } else {
                setError(null);
            }
        } else {
            setError(null);
        }
    }

    public Date getDate() {
        return date;
    }

    /**
     * The order matters: fields and tags update first, then the error state, then the listener.
     * The listener is also called when the date is cleared to null.
     */
    public void setDate(Date date) {
        this.date = date;

        if (date != null) {
            mDate.setText(DateTimeUtils.formatDate(getContext(), date));
            mTime.setText(DateTimeUtils.formatTime(getContext(), date));
            mDate.setTag(date);
            mTime.setTag(date);
        } else {
            mDate.setTag(null);
            mTime.setTag(null);
            mDate.setText(R.string.str_not_set);
            mTime.setText(R.string.str_not_set);
        }

        checkError();

        if (onDateChangeListener != null)
            onDateChangeListener.onDateChange(date);
    }

    public OnDateChangedListener getOnDateChangeListener() {
        return onDateChangeListener;
    }

    public void setOnDateChangeListener(OnDateChangedListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }
}
