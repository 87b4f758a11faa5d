/*
 * Binds one organization attribute field of a message form to a static floating-label row that
 * opens a cascading picker when tapped. refresh() sets the first text. For finished messages and
 * non-cascading fields it uses the stored selected id directly. For cascading fields it first
 * calls MessageBo.checkOrganizations and passes the OrganizationCheck to setInitialValue, or an
 * empty one on a network error. The picker callback writes the chosen id and path back into the
 * attribute's OrganizationAttributeValue. Once subscribed, each text change runs validateField,
 * shows the result through setError and emits its valid flag through getObservable.
 */
package com.quanenix.servicestore.modules.message.ui.holder.v7;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.android.volley.VolleyError;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.Validation;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.message.network.OrganizationCheck;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoViewHolder;
import com.quanenix.servicestore.modules.message.utils.DynamicCascadingListItem;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;
import com.quanenix.servicestore.modules.service.bean.OrganizationAttributeValue;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;

public class MessageProvideInfoOrganizationViewHolderV7 extends MessageProvideInfoViewHolder implements View.OnClickListener, InjectedScreen {

    private FloatingLabelLayout floatingLabel;
    /**
     * Package-visible so the members injector in this package can assign it; the constructor also
     * sets it directly.
     */
    @Inject
    MessageBo messageBo;
    /**
     * Built once in the constructor: each after-text-change event is mapped to validateField,
     * shown through setError, then reduced to its valid flag.
     */
    private Observable<Boolean> mObservable;
    /**
     * Set once the user picks or clears a value in the picker; until then validateField may reject
     * a preselected id that the check marked as not settable.
     */
    private boolean mUserSelectedValue = false;
    /**
     * Stays null until a cascading refresh delivers a check; setInitialValue(null) leaves an
     * earlier value in place.
     */
    private OrganizationCheck checkResult = null;

    public MessageProvideInfoOrganizationViewHolderV7(MessageBo messageBo, View itemView) {
        super(itemView);

        this.messageBo = messageBo;
        // The item view itself must be a FloatingLabelLayout, or this cast throws
        // ClassCastException.
        this.floatingLabel = (FloatingLabelLayout) itemView;
        floatingLabel.setStaticText(true);
        floatingLabel.setOnClickListener(this);

        mObservable = RxTextView.afterTextChangeEvents(floatingLabel.getEditText())
                .map(t -> validateField())
                .doOnNext(attributeError -> setError(attributeError))
                .map(t -> t.valid);
    }

    /**
     * Shows the stored selected id, blanked when the check says the initial value is not
     * navigable. Example: the id is set and navigable is false, so initialValue becomes null; a
     * required field then shows empty text, an optional one shows the not-set string, and the
     * stored id is cleared.
     */
    private void setInitialValue(OrganizationCheck result) {
        floatingLabel.setHint(MessageUtils.getDisplayName(informationField));
        OrganizationAttributeValue organizationValue = attributeValue.getOrganizationValue();

        String initialValue = null;
        if (result != null) {
            this.checkResult = result;
            if (!checkResult.isInitialValueNavigable()) {
                initialValue = null;
            } else {
                initialValue = organizationValue.getSelectedId();
            }
        } else {
            initialValue = organizationValue.getSelectedId();
        }

        // TextUtils.isEmpty treats both null and "" as empty.
        if (!TextUtils.isEmpty(initialValue)) {
            floatingLabel.setText(initialValue);
        } else {
            if (!attributeValue.isRequired()) {
                floatingLabel.setText(R.string.str_not_set);
            } else {
                floatingLabel.setText(null);
            }

            // Clearing the stored id means a hidden non-navigable value is also dropped, so a
            // required field then fails validation with the default error.
            setSelectedValue(attributeValue, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Finished messages are read-only, so the click does nothing.
        if (!notifyDetails.isFinished()) {
            OrganizationAttributeValue organizationValue = attributeValue.getOrganizationValue();
            ArrayList<DynamicCascadingListItem> items = new ArrayList<>();
            // The picker starts from one root item built from the attribute's settings; children
            // are set here only when the check reports an empty selection tree.
            DynamicCascadingListItem root = new DynamicCascadingListItem();
            root.setIncludeChildren(organizationValue.isIncludeSubChildren());
            // A null root id is replaced by this fixed constant id.
            root.setId(organizationValue.getRootId() == null ? "00000000-0000-0000-0000-000000000000" : organizationValue.getRootId());
            if (checkResult != null && checkResult.isSelectionTreeIsEmpty()) {
                root.setChildren(Collections.emptyList());
            }
            items.add(root);
            // The callback treats a null item as a clear and otherwise stores the item's id and
            // path.
            Globals.showSingleChoiceCascadingDynamicPicker(items, attributeValue.isRequired(), organizationValue.getSelectedId(), getCascadingDropdownConfiguration(), checkResult, selectedItem -> {
                // Marks the value as user-chosen, which turns off the not-settable rule in
                // validateField.
                mUserSelectedValue = true;
                if (selectedItem == null) {
                    setSelectedValue(attributeValue, null);
                    organizationValue.setSelectedPath(null);
                    floatingLabel.setText(R.string.str_not_set, true);
                } else {
                    setSelectedValue(attributeValue, selectedItem.getId());
                    organizationValue.setSelectedPath(selectedItem.getPath());
                    floatingLabel.setText(selectedItem.getPath(), true);
                }
            });
        }
    }

    protected void setSelectedValue(AttributeValue attributeValue, String id) {
        attributeValue.getOrganizationValue().setSelectedId(id);
    }

    @Override
    public void refresh() {
        // Finished messages disable the label and show the stored id without a server call.
        if (notifyDetails.isFinished()) {
            floatingLabel.setEnabled(false);
            setInitialValue(null);
        } else {
            floatingLabel.setEnabled(true);
            if (!attributeValue.getOrganizationValue().getDisplayAsCascadingDropdowns()) {
                setInitialValue(null);
            } else {
                // Asynchronous: the label is filled only when the response arrives, and an error
                // still fills it through an empty OrganizationCheck.
                messageBo.checkOrganizations(messageId, attributeValue.getId(), new RequestHandler<OrganizationCheck>() {
                    @Override
                    public void onSuccess(OrganizationCheck result) {
                        setInitialValue(result);
                    }

                    @Override
                    public void onError(VolleyError message) {
                        setInitialValue(new OrganizationCheck());
                    }
                });
            }
        }
    }

    @Override
    public void select(View container, ScrollView scroll) {
        // Opens the picker as if tapped, then scrolls so this row's top edge is at the top of the
        // scroll view.
        floatingLabel.performClick();
        scroll.scrollTo(0, itemView.getTop());
    }

    @Override
    protected void setError(Validation attributeError) {
        // The message is colored with the branding color for the validation's color type.
        floatingLabel.setError(attributeError.message);
        Branding branding = BrandingBo.getInstance().getBranding();
        ResColor resColor = ResColor.get(attributeError.colorType);
        Integer color = resColor.getColor(branding, Integer.valueOf(7));
        floatingLabel.setErrorColor(color);
    }

    protected String getSelectedValue(AttributeValue attributeValue) {
        return attributeValue.getOrganizationValue().getSelectedId();
    }

    protected boolean getDisplayAsCascadingDropdowns() {
        return attributeValue.getOrganizationValue().getDisplayAsCascadingDropdowns();
    }

    protected CascadingDropdownConfiguration getCascadingDropdownConfiguration() {
        // Non-cascading fields return null, so the picker gets no dropdown configuration.
        return !getDisplayAsCascadingDropdowns() ? null : attributeValue.getOrganizationValue().getCascadingDropdownConfiguration();
    }

    @Override
    protected Validation validateField() {
        // Finished messages always validate as true.
        if (!notifyDetails.isFinished()) {
            final boolean emptyValue = TextUtils.isEmpty(getSelectedValue(attributeValue));
            // A preselected non-empty id that the check marks as not settable is invalid until the
            // user picks again. Example: the id is loaded, settable is false and nothing has been
            // clicked, so the error names the field.
            if (!mUserSelectedValue && !emptyValue && checkResult != null && !checkResult.isInitialValueSettable()) {
                return new Validation(getContext().getString(R.string.str_attribute_invalid, MessageUtils.getDisplayName(informationField)));
            } else if (emptyValue && attributeValue.isRequired()) {
                return getDefaultAttributeError();
            }
        }
        return new Validation(true);
    }

    @Override
    public Observable<Boolean> getObservable() {
        return mObservable;
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }
}
