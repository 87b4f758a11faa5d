/*
 * Binds one date-and-time attribute of a message form to a pair of read-only text views, a label,
 * an error line and a clear button. Taps on the date or time view open a picker, and the picker
 * hands its result back through a ResultReceiver. That result is stored on the attribute's
 * date-time value and then redrawn by refresh(Date). Every change to the date view's text runs
 * validateField and setError, so each path that changes the value (picker, clear button,
 * pre-population) is validated through the redraw. Subclasses swap the storage and pre-population
 * accessors to reuse the same flow for other value kinds.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;
import android.text.InputType;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResViewCompat;
import com.quanenix.servicestore.branding.utils.TintHelper;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;

import java.util.Date;

import rx.Observable;

public class MessageProvideInfoDateTimeViewHolder extends MessageProvideInfoViewHolder implements View.OnClickListener {


    @BindView(R.id.tv_date)
    protected TextView mDate;
    @BindView(R.id.tv_time)
    protected TextView mTime;
    @BindView(R.id.tv_label)
    protected TextView mLabel;
    @BindView(R.id.tv_error)
    protected TextView mError;
    @BindView(R.id.ib_clear)
    protected ImageButton mClear;


    /**
     * Emits the field's validity only when it flips, because distinctUntilChanged sits after the
     * step that shows or hides the error.
     */
    private Observable<Boolean> mObservable;

    /**
     * Shared by both pickers, so a result from either replaces the whole stored Date.
     */
    private ResultReceiver mResultReceiver;
    private Interpolator interpolator;


    public MessageProvideInfoDateTimeViewHolder(View itemView) {
        super(itemView);

        // The date and time views act as buttons: with no input type, focus or key listener, the
        // keyboard never opens and the text only changes through refresh(Date).
        mDate.setInputType(InputType.TYPE_NULL);
        mDate.setFocusable(false);
        mDate.setFocusableInTouchMode(false);
        mDate.setMovementMethod(null);
        mDate.setKeyListener(null);

        mTime.setInputType(InputType.TYPE_NULL);
        mTime.setFocusable(false);
        mTime.setFocusableInTouchMode(false);
        mTime.setMovementMethod(null);
        mTime.setKeyListener(null);

        mDate.setOnClickListener(this);
        mTime.setOnClickListener(this);


        final Drawable drawable = ResViewCompat.setTintList(mClear.getDrawable(),
                TintHelper.getDisabledStateList(mClear.getContext(), BrandingBo.getInstance().getBranding().getColorDecline()));
        mClear.setImageDrawable(drawable);

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setDate must run before refresh: the text change made by refresh triggers
                // validateField, which reads getDate() and must already see null.
                setDate(null);
                refresh(null);
            }
        });

        interpolator = FloatingLabelLayout.getInterpolator(itemView.getContext());


        // new Handler() binds to the looper of the thread running the constructor, so results
        // arrive on that thread and can touch the views.
        mResultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // The picker puts the chosen Date in the bundle under this key; as with the clear
                // button, the value is stored before the redraw that triggers validation.
                Date localDate = (Date) resultData.getSerializable("ARG_SERIALIZABLE");
                setDate(localDate);
                refresh(localDate);
            }
        };

        // Only the date view is watched; refresh(Date) always rewrites both views together, so the
        // time view's text never changes on its own.
        mObservable = RxTextView.afterTextChangeEvents(mDate)
                .map(event -> validateField())
                .doOnNext(attributeError -> setError(attributeError))
                .map(attributeError -> attributeError.valid)
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> getObservable() {
        return mObservable;
    }

    @Override
    protected Validation validateField() {
        // Error only while the message is still open, the attribute is required and no date is
        // stored; archived or optional fields always pass.
        if (!notifyDetails.isFinished() && attributeValue.isRequired() && getDate() == null) {
            return getDefaultAttributeError();
        }
        return new Validation(true);
    }

    @Override
    public void refresh() {
        mLabel.setText(MessageUtils.getDisplayName(informationField));
        // A required field keeps room for its error line (INVISIBLE) so the layout does not jump
        // when the error appears; optional fields collapse it.
        mError.setVisibility(attributeValue.isRequired() ? View.INVISIBLE : View.GONE);
        if (!notifyDetails.isFinished()
                && isToday()
                && !isPrePopulateUsed() //avoid overriding changes from the user
                ) {
            // The flag is set before the value so later refreshes, such as a rebind, go to
            // internalRefresh and keep what the user picked. Example: first bind stores now; the
            // user picks another date; the next refresh shows that date.
            setPrePopulateUsed(true);
            Date currentDate = new Date();

            setDate(currentDate);//populate with current date if this is the first time
            refresh(currentDate);
        } else {
            internalRefresh();
        }
    }

    protected void internalRefresh() {
        // The stored value passes through convertDateToUTC in setDate, so it goes through
        // convertDateToLocal before it is displayed.
        Date date = DateTimeUtils.convertDateToLocal(getDate());
        refresh(date);
    }

    protected boolean isPrePopulateUsed() {
        return attributeValue.getDateTimeValue().isPrePopulateUsed();
    }

    protected void setPrePopulateUsed(boolean prepopulateUsed) {
        attributeValue.getDateTimeValue().setPrePopulateUsed(prepopulateUsed);
    }

    protected boolean isToday() {
        return attributeValue.getDateTimeValue().isPrePopulateWithCurrentDateTime();
    }

    @Override
    protected void setError(Validation attributeError) {
        if (!attributeError.valid) {
            mError.setText(attributeError.message);
            FloatingLabelLayout.showErrorLabel(mError, true, interpolator);
        } else {
            FloatingLabelLayout.hideErrorLabel(mError, true, interpolator);
        }
    }

    @Override
    public void select(View container, ScrollView scroll) {
        // performClick opens the date picker unless the message is finished; the scroll then
        // brings this item's top into view.
        mDate.performClick();
        scroll.scrollTo(0, itemView.getTop());
        container.requestFocus();
    }

    protected void refresh(Date date) {
        if (notifyDetails.isFinished()) {
            mDate.setClickable(false);
            mDate.setLongClickable(false);
            mTime.setClickable(false);
            mTime.setLongClickable(false);
        } else {
            // Only enabled views become clickable again, so a view a subclass disabled, such as
            // the hidden time view, stays inert.
            if (mDate.isEnabled()) {
                mDate.setClickable(true);
                mDate.setLongClickable(false);
            }
            if (mTime.isEnabled()) {
                mTime.setClickable(true);
                mTime.setLongClickable(false);
            }
        }

        if (date != null) {
            mDate.setText(DateTimeUtils.formatDate(itemView.getContext(), date));
            mTime.setText(DateTimeUtils.formatTime(itemView.getContext(), date));
            // The tags hold the shown Date so onClick can hand it to the picker as its starting
            // value; with no date, the tags are cleared and the pickers get null.
            mDate.setTag(date);
            mTime.setTag(date);
            // Clearing is offered only when a date exists and the message is still open.
            mClear.setEnabled(notifyDetails.isFinished() ? false : true);
        } else {
            mDate.setTag(null);
            mTime.setTag(null);
            mDate.setText(R.string.str_not_set);
            mTime.setText(R.string.str_not_set);
            mClear.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (notifyDetails.isFinished()) return;

        switch (view.getId()) {
            case R.id.tv_date:
                Globals.showDatePicker((Date) view.getTag(), mResultReceiver);
                break;

            case R.id.tv_time:
                Globals.showTimePicker((Date) view.getTag(), mResultReceiver);
                break;
        }
    }

    protected Date getDate() {
        return attributeValue.getDateTimeValue().getValue();
    }

    protected void setDate(Date date) {
        attributeValue.getDateTimeValue().setValue(DateTimeUtils.convertDateToUTC(date));
    }
}
