/*
 * Handles a list attribute shown as a floating-label field that opens a list when tapped. refresh
 * picks a list behavior (cascading or expanded) and asks it for an initial item from the stored
 * selection. That item is remembered in mInitialValue. The user's pick replaces it through the
 * OnValueSelectedListener, which writes the item's value back to the attribute. validateField
 * combines whether the user has picked, the initial value and the stored value. Subclasses
 * override the list and selection accessors to serve other attribute kinds through the same flow.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;
import com.quanenix.servicestore.modules.service.bean.ListAttributeItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MessageProvideInfoListViewHolder extends MessageProvideInfoViewHolder implements View.OnClickListener {

    private FloatingLabelLayout floatingLabel;

    private Observable<Boolean> mObservable;
    /**
     * Turns true on the first user pick and is never reset here, so from then on validation checks
     * only whether a value is stored.
     */
    private boolean mUserSelectedValue = false;
    /**
     * Set by refresh from the behavior's lookup; null when no initial item was found or after the
     * user picks.
     */
    private InitialValue mInitialValue;
    private ListAttributeItem mSelectedItem;
    private ListBehavior mListBehavior;

    public MessageProvideInfoListViewHolder(View itemView) {
        super(itemView);
        floatingLabel = (FloatingLabelLayout) itemView;
        floatingLabel.setStaticText(true);
        floatingLabel.setOnClickListener(this);
        // The stream runs validation after any text change, including the ones refresh and the
        // pick callback make.
        mObservable = RxTextView.afterTextChangeEvents(floatingLabel.getEditText())
                .map(textViewAfterTextChangeEvent -> validateField())
                .doOnNext(attributeError -> setError(attributeError))
                .map(attributeError -> attributeError.valid);
    }

    @Override
    protected void setError(Validation attributeError) {
        floatingLabel.setError(attributeError.message);
        final Branding branding = BrandingBo.getInstance().getBranding();
        // The colour follows the validation's colorType resolved against the current branding, so
        // a non-error hint can use a different colour than an error.
        final Integer errorColor = ResColor.get(attributeError.colorType).getColor(branding, Integer.valueOf(7));
        floatingLabel.setErrorColor(errorColor);
    }

    @Override
    public void refresh() {
        if (notifyDetails.isFinished()) { //used in the archive
            floatingLabel.setEnabled(false);
        } else {

            floatingLabel.setEnabled(true);
        }
        floatingLabel.setHint(MessageUtils.getDisplayName(informationField));

        List<ListAttributeItem> list;
        // The base class never cascades; subclasses decide through getDisplayAsCascadingDropdowns.
        if (getDisplayAsCascadingDropdowns()) {
            mListBehavior = new CascadingListBehavior();
            list = getAttributeList(attributeValue);
        } else {
            mListBehavior = new ExpandedListBehavior();
            list = getFlatAttributeList(attributeValue);
        }
        // The behavior always gets a list: a null list from the attribute becomes an empty one.
        if (list == null) {
            list = new ArrayList<>();
        }

        if (notifyDetails.isFinished()) { //used in the archive
            // Archived messages only show the stored pick; no behavior lookup is done.
            final String selectedValueInArchive = getSelectedValueInArchive(attributeValue);
            if (TextUtils.isEmpty(selectedValueInArchive)) {
                floatingLabel.setText(R.string.str_not_set);
            } else {
                floatingLabel.setText(selectedValueInArchive);
            }
        } else {
            // The behavior gets a copy of the list, so any change it makes to it does not reach
            // the attribute's list.
            mInitialValue = mListBehavior.getInitialValue(getContext(), attributeValue, new ArrayList<>(list), getCascadingDropdownConfiguration(), getSelectedValue(attributeValue));
            if (mInitialValue != null) {
                mSelectedItem = mInitialValue.listAttributeItem;
                floatingLabel.setText(getText(mSelectedItem));
            } else {
                mSelectedItem = null;
                mInitialValue = null;
                // With no initial item, a required field is left blank so the error shows, and an
                // optional one reads "not set"; the stored value is cleared either way.
                if (!attributeValue.isRequired()) {
                    floatingLabel.setText(R.string.str_not_set);
                } else {
                    floatingLabel.setText(null);
                }
                setSelectedValue(attributeValue, null);
            }
        }
    }

    protected String getSelectedValueInArchive(AttributeValue attributeValue) {
        final List<ListAttributeItem> list = getFlatAttributeList(attributeValue);
        final String selectedValue = getSelectedValue(attributeValue);
        if (selectedValue != null) {
            for (final ListAttributeItem item : list) {
                // The stored value is matched case-insensitively against the flat list; with no
                // stored value or no match, null is returned and refresh shows "not set".
                if (selectedValue.equalsIgnoreCase(item.getValue())) {
                    return getText(item);
                }
            }
        }
        return null;
    }

    protected List<ListAttributeItem> getFlatAttributeList(AttributeValue attributeValue) {
        return attributeValue.getListValue().getFlatListItems();
    }

    @Override
    public void select(View container, ScrollView scroll) {
        floatingLabel.performClick();
        scroll.scrollTo(0, itemView.getTop());
    }


    /**
     * Returns the list of items on the attribute.
     *
     * @param attributeValue the attribute
     * @return the attribute item list
     */
    protected List<ListAttributeItem> getAttributeList(AttributeValue attributeValue) {
        return attributeValue.getListValue().getListItems();
    }

    /**
     * Returns the selected item's name
     *
     * @param item a ListAttributeItem
     * @return the name of the ListAttributeItem
     */
    protected final String getText(ListAttributeItem item) {
        return item.getDisplayText();
    }

    /**
     * Sets the selected value on the attribute.
     * The selected value is the item.value property for the selected item.
     *
     * @param attributeValue the attribute
     * @param selectedValue  the value for the selected item
     */
    protected void setSelectedValue(AttributeValue attributeValue, String selectedValue) {
        attributeValue.getListValue().setSelectedValue(selectedValue);
    }


    /**
     * Returns the selected value on the attribute
     * The selected value is the item.value property for the selected item.
     *
     * @param attributeValue the attribute
     * @return the value for the selected item
     */
    protected String getSelectedValue(AttributeValue attributeValue) {
        return attributeValue.getListValue().getSelectedValue();
    }

    protected boolean getDisplayAsCascadingDropdowns() {
        return false;
    }

    protected CascadingDropdownConfiguration getCascadingDropdownConfiguration() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (notifyDetails.isFinished()) return;

        // The second argument tells the behavior whether something is already selected.
        mListBehavior.showList(view, mSelectedItem != null, getCascadingDropdownConfiguration(), new ListBehavior.OnValueSelectedListener() {
            @Override
            public void onValueSelected(@Nullable ListAttributeItem selected) {
                //reset initial selected below
                mInitialValue = null;
                mUserSelectedValue = true;
                mSelectedItem = selected;
                if (selected == null) { //user clears value
                    setSelectedValue(attributeValue, null);
                    floatingLabel.setText(R.string.str_not_set, true);
                } else {
                    setSelectedValue(attributeValue, selected.getValue()); //set this as the message value
                    floatingLabel.setText(getText(selected), true);
                }
            }
        });
        // Runs right after the list is requested, whatever the user then picks.
        Globals.hideKeyboard(itemView);//always hide the keyboard
    }

    @Override
    public Observable<Boolean> getObservable() {
        return mObservable;
    }

    @Override
    protected Validation validateField() {
        if (notifyDetails.isFinished()) {
            return new Validation(true);
        }

        if (attributeValue.isRequired()) {
            final boolean selectedValueEmpty = TextUtils.isEmpty(getSelectedValue(attributeValue));
            // Before any user pick, a required field fails when nothing is stored, or when a value
            // is stored but the behavior found no item for it. Example: stored "X", no item found
            // → error; stored "X", item found → passes this check.
            if (!mUserSelectedValue) {
                if ((mInitialValue == null && !selectedValueEmpty)
                        || (selectedValueEmpty)
                        ) {
                    return getDefaultAttributeError();
                }
            } else if (selectedValueEmpty) {
                return getDefaultAttributeError();
            }
        }
        // A cascading lookup may return an item together with an error text; that error shows
        // until the user picks.
        if (!mUserSelectedValue
                && mInitialValue != null
                && getDisplayAsCascadingDropdowns()
                && mInitialValue.error != null
                ) {
            return new Validation(mInitialValue.error);
        }
        return new Validation(true);
    }

    /**
     * Result of a behavior's initial lookup: the item to show, plus a level and an optional error
     * message.
     */
    public static class InitialValue {

        public InitialValue(ListAttributeItem listAttributeItem) {
            this.listAttributeItem = listAttributeItem;
        }

        public ListAttributeItem listAttributeItem;
        public int level;
        public String error;
    }
}
