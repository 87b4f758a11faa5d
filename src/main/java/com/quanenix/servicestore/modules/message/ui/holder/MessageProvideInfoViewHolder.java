/*
 * Base for every row in the provide-information form. setAttribute stores the message id, field,
 * its attribute value and the message details, then calls refresh. Subclasses draw from those
 * fields, validate through validateField, show the result with setError and expose validity
 * through getObservable. setNext chains keyboard focus to the following row.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ScrollView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.BaseViewHolder;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.message.bean.NotifyDetails;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.ProvideInformationField;

import rx.Observable;

public abstract class MessageProvideInfoViewHolder extends BaseViewHolder {

    protected String messageId;
    protected AttributeValue attributeValue;
    protected ProvideInformationField informationField;
    protected NotifyDetails notifyDetails;

    public MessageProvideInfoViewHolder(View itemView) {
        super(itemView);
    }

    public AttributeValue getAttributeValue() {
        return attributeValue;
    }

    protected Validation getDefaultAttributeError() {
        return new Validation(itemView.getContext().getString(
                R.string.str_attribute_required_v2, MessageUtils.getDisplayName(informationField)));
    }

    /**
     * The fields are assigned before refresh, which reads them in each subclass.
     */
    public void setAttribute(String messageId, ProvideInformationField informationField, NotifyDetails notifyDetails) {
        this.informationField = informationField;
        this.notifyDetails = notifyDetails;
        this.attributeValue = informationField.getAttributeValue();
        this.messageId = messageId;
        refresh();
    }

    public abstract void refresh();

    public abstract void select(View container, ScrollView scroll);

    /**
     * No-op by default, for rows with no keyboard action.
     */
    public void setNext(MessageProvideInfoViewHolder messageProvideInfoViewHolder, ScrollView scroll, View container){

    }

    /**
     * Null by default; only rows with input override it with a validity stream.
     */
    public Observable<Boolean> getObservable() {
        return null;
    }

    protected abstract void setError(Validation validation);

    protected abstract Validation validateField();

    private int getColor(Validation validation) {
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor res = ResColor.get(validation.colorType);
        return res.getColor(branding, Integer.valueOf(7));
    }

    /**
     * Colours just the appended message. Example: builder length 3 and message "xy" give a span
     * over 3 to 5.
     */
    protected void addSpan(SpannableStringBuilder builder, Validation validation) {
        final int start = builder.length();
        builder.append(validation.message);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(getColor(validation)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
