/*
 * Reuses the date-time holder for a date-only attribute. It hides and disables the time view, and
 * it reads, writes and pre-populates through the attribute's date value instead of its date-time
 * value.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.view.View;

import java.util.Date;

public class MessageProvideInfoDateViewHolder extends MessageProvideInfoDateTimeViewHolder implements View.OnClickListener {

    public MessageProvideInfoDateViewHolder(View itemView) {
        super(itemView);

        // Disabling the view matters: refresh(Date) only restores clickability on enabled views,
        // so the hidden time view never becomes tappable again.
        mTime.setEnabled(false);
        mTime.setVisibility(View.GONE);
        mTime.setOnClickListener(null);
        mTime.setClickable(false);
        mTime.setLongClickable(false);
    }

    @Override
    protected Date getDate() {
        return attributeValue.getDateValue().getValue();
    }

    @Override
    protected void setDate(Date localDate) {
        // Stored without any conversion, unlike the parent; internalRefresh below likewise shows
        // the stored value directly.
        attributeValue.getDateValue().setValue(localDate);
    }

    @Override
    protected void internalRefresh() {
        refresh(getDate());
    }

    @Override
    protected boolean isToday() {
        return attributeValue.getDateValue().isPrePopulateWithCurrentDate();
    }

    @Override
    protected boolean isPrePopulateUsed() {
        return attributeValue.getDateValue().isPrePopulateUsed();
    }

    @Override
    protected void setPrePopulateUsed(boolean prepopulateUsed) {
        attributeValue.getDateValue().setPrePopulateUsed(prepopulateUsed);
    }
}
