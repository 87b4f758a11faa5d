/*
 * Renders a checklist attribute as one checkbox row per item, keeps each item's checked flag in
 * step with its checkbox, and exposes an Observable that revalidates the field on every change.
 * refresh() rebuilds both the rows and the observable, so getObservable() returns null until
 * refresh has run. Each emission runs validateField, shows or hides the error label through
 * setError, and emits whether the field is valid. informationField, attributeValue and
 * notifyDetails are inherited from MessageProvideInfoViewHolder and must be set before refresh.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.bean.ChecklistAttributeItem;
import com.quanenix.servicestore.modules.service.bean.ChecklistAttributeValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class MessageProvideInfoChecklistViewHolder extends MessageProvideInfoViewHolder implements View.OnClickListener {

    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.tv_label)
    TextView mLabel;
    @BindView(R.id.tv_error)
    TextView mError;
    private Observable<Boolean> mObservable;
    private Interpolator interpolator;

    public MessageProvideInfoChecklistViewHolder(View itemView) {
        super(itemView);
        // Computed once and reused for every error label animation.
        interpolator = FloatingLabelLayout.getInterpolator(itemView.getContext());
    }

    public void refresh() {
        mLabel.setText(MessageUtils.getDisplayName(informationField));
        ChecklistAttributeValue checkListValue = attributeValue.getCheckListValue();
        // Required fields reserve the error line's space with INVISIBLE; optional ones collapse it
        // with GONE.
        mError.setVisibility(attributeValue.isRequired() ? View.INVISIBLE : View.GONE);
        List<ChecklistAttributeItem> items = checkListValue.getItems();
        List<Observable<Boolean>> observableList = new ArrayList<>();
        // Clears rows from an earlier refresh so repeated calls do not stack duplicates.
        mContainer.removeAllViews();
        for (ChecklistAttributeItem item : items) {
            View inflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.li_message_checklist, mContainer, false);
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.cb_completed);
            //disables state saving from the parent
            checkBox.setSaveFromParentEnabled(false);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_item_name);
            checkBox.setChecked(item.isChecked());
            textView.setText(item.getName());
            // checkedChanges emits the current state on subscribe, then each change, and doOnNext
            // writes every value back into the item, so the model follows the checkbox.
            Observable<Boolean> booleanObservable = RxCompoundButton.checkedChanges(checkBox).doOnNext(aBoolean -> item.setChecked(aBoolean));
            observableList.add(booleanObservable);
            // Finished notifications get read-only rows: no row click listener and a non-clickable
            // checkbox.
            if(!notifyDetails.isFinished()) {

                //clicking the row toggles the checkbox
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBox.toggle();
                    }
                });
            }else{

                checkBox.setClickable(false);
            }
            mContainer.addView(inflate);
        }
        // With no items, a single true emission still drives one validation pass for subscribers.
        if (!Globals.isEmptyCollection(observableList))
            mObservable = Observable.merge(observableList);
        else
            mObservable = Observable.create(subscriber -> {
                if (!subscriber.isUnsubscribed())
                    subscriber.onNext(true);
            });

        // Every checkbox event becomes a Validation, updates the error label, and is reduced to
        // its valid flag.
        mObservable = mObservable.map(t1 -> validateField())
                .doOnNext(attributeError -> setError(attributeError))
                .map(error -> error.valid);
    }

    public void select(View container, ScrollView scroll) {

    }


    @Override
    public void onClick(View v) {
        //nothing
    }


    public Observable<Boolean> getObservable() {
        return mObservable;
    }

    @Override
    protected Validation validateField() {

        // Finished notifications and empty checklists always pass.
        if(notifyDetails.isFinished())
            return new Validation(true);

        List<ChecklistAttributeItem> items = attributeValue.getCheckListValue().getItems();

        if(items.size() == 0)
            return new Validation(true);

        Iterator<ChecklistAttributeItem> iterator;

        // Required lists pass once any item is checked; three items with none checked yield an
        // error naming the field.
        if (attributeValue.isRequired()) {
            ChecklistAttributeItem item;
            for (iterator = items.iterator(); iterator.hasNext(); ) {
                item = iterator.next();
                if (item.isChecked()) {
                    return new Validation(true);
                }
            }
            String message = itemView.getContext().getString(R.string.str_attribute_required_checklist, MessageUtils.getDisplayName(informationField));
            return new Validation(message);
        }

        // Optional checklists always pass.
        return new Validation(true);
    }

    @Override
    protected void setError(Validation error) {
        // Invalid results show their message with the animated label; valid ones hide it.
        if (!error.valid) {
            mError.setText(error.message);
            FloatingLabelLayout.showErrorLabel(mError, true, interpolator);
        } else {
            FloatingLabelLayout.hideErrorLabel(mError, true, interpolator);
        }
    }
}
