/*
 * Steps the user through the provide-information forms of several service check results, one
 * message at a time, and then submits them all together. The results list in mCheckServiceResult
 * is the shared state: the next, previous and progress helpers each scan it relative to the
 * message now shown in mMessageDetails. Skipping an entry removes it from that list and lowers
 * mTotal, the page count that progress is measured against. Moving forward first copies values
 * already entered for an earlier message of the same service into the next message's empty fields.
 * When no entry follows, the inherited positive action runs, and process() sends the whole check
 * result through PanelBo.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResViewCompat;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bean.ProvideDetails;
import com.quanenix.servicestore.modules.message.bean.ProvideInformationPage;
import com.quanenix.servicestore.modules.message.bean.UploadFile;
import com.quanenix.servicestore.modules.message.ui.screen.MessageProvideInfoScreen;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.ChecklistAttributeItem;
import com.quanenix.servicestore.modules.service.bean.ChecklistAttributeValue;
import com.quanenix.servicestore.modules.service.bean.DateTimeValue;
import com.quanenix.servicestore.modules.service.bean.DateValue;
import com.quanenix.servicestore.modules.service.bean.ListAttributeValue;
import com.quanenix.servicestore.modules.service.bean.OrganizationAttributeValue;
import com.quanenix.servicestore.modules.service.bean.PasswordAttributeValue;
import com.quanenix.servicestore.modules.service.bean.ProvideInformationField;
import com.quanenix.servicestore.modules.service.bean.TextAttributeValue;

import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements OnCloseListener so that a close with no target screen can be turned into either a
 * return to the panels destination or a single back step.
 */
public class PanelMessagePreProvideInfoScreen
        extends MessageProvideInfoScreen
        implements OnCloseListener {

    @Inject
    protected PanelBo mPanelBo;

    /**
     * getNext(true) removes skipped entries through the iterator of the list returned by
     * getResults(). Every scan in this class reads that same list.
     */
    @Inject
    @Named("SCREEN_ARG_PANEL_CHECK_SERVICES_RESULT")
    protected PanelsRequestCheckResult mCheckServiceResult;

    /**
     * When true, onClose goes back to the panels navigation destination instead of taking one back
     * step.
     */
    @Inject
    @Named("SCREEN_ARG_GO_BACK")
    protected boolean mGoBack;

    @BindView(R.id.ib_skip)
    protected ImageButton mSkip;

    /**
     * Lets the navigation in onClose for a null target screen run at most once for each instance,
     * even if onClose is called again.
     */
    private AtomicBoolean mClosing = new AtomicBoolean(false);
    /**
     * Sum of page counts over the entries that need provided info. It is set once in onCreate,
     * lowered when an entry is skipped, and used as the divisor in progressPercentage().
     */
    private int mTotal = 0;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counted before any view exists, because progressPercentage() divides by mTotal.
        setTotal();
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // The neutral button is shown in every case, and doNeutralAction leaves the flow with a
        // plain back step.
        mNeutral.setVisibility(View.VISIBLE);

        // Tablets get this inline skip button, and phones get the matching menu item from
        // onCreateOptionsMenu. Either one appears only when the list holds more than one result.
        if (Globals.isTablet() && hasMultipleEntries()) {
            mSkip.setVisibility(View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_skip_person);
            // The skip icon is tinted with the branding's primary-dark text colour so it matches
            // the themed toolbar text.
            drawable = ResViewCompat.setTint(drawable, BrandingBo.getInstance().getBranding().getTextColorPrimaryDark());
            mSkip.setImageDrawable(drawable);
            mSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // true drops the current entry from the list before the next one is opened.
                    showNext(true);
                }
            });
        }
    }

    /**
     * Counts every result, including those that need no provided info, so this can be true even
     * when only one form is left to fill.
     */
    private boolean hasMultipleEntries() {
        return mCheckServiceResult.getResults() != null &&
                mCheckServiceResult.getResults().size() > 1;
    }

    /**
     * Example: three results, two needing info with 3 and 2 pages and one not needing info, give
     * mTotal = 5. An entry whose pages list is null adds nothing.
     */
    private void setTotal() {
        List<CheckServiceResult> results = mCheckServiceResult.getResults();
        for (CheckServiceResult ch : results) {
            if (ch.getNeedsProvideInfo()) {
                Message information = ch.getInformation();
                List<ProvideInformationPage> pages = information.getProvideDetails().getPages();
                if (pages != null) {
                    mTotal += pages.size();
                }
            }
        }
    }

    /**
     * Collects upload files from every entry that needs info, not only the message on screen, by
     * passing each message to the inherited per-message overload.
     */
    @Override
    public void getAllFiles(List<UploadFile> allFiles) {
        List<CheckServiceResult> results = mCheckServiceResult.getResults();
        for(CheckServiceResult result : results) {
            if (result.getNeedsProvideInfo()) {
                getAllFiles(result.getInformation(), allFiles);
            }
        }
    }

    @Override
    protected void doPositiveAction() {
        showNext(false);
    }

    @Override
    protected void process() {
        // Submits the whole check result, with all entries still in the list, rather than only the
        // current message.
        Globals.showLoading();

        mPanelBo.requestServices(mCheckServiceResult, new RequestHandler<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult result) {
                // mProcessing is cleared in both callbacks so the flag stops reporting a request
                // in flight.
                mProcessing = false;
                Globals.dismissDialog();
                Globals.goBack();
            }

            @Override
            public void onError(VolleyError error) {
                mProcessing = false;
                // Error handling beyond clearing the flag is left to RequestHandler's default
                // onError.
                super.onError(error);
            }
        });
    }

   @Override
    protected void doNegativeAction() {
       // Goes back one entry and opens it at its last page (StartMode.END), so the user resumes
       // where that form ended. Nothing happens on the first entry.
       Message previous = getPrevious();
       if (previous != null) {
           setMessageDetails(previous, StartMode.END);
       }
    }

    @Override
    protected void doNeutralAction() {
        // Leaves the flow without submitting anything.
        Globals.goBack();
    }

    /**
     * With removeCurrent true the current entry is dropped first, so skipping the last entry also
     * ends in the inherited positive action.
     */
    private void showNext(boolean removeCurrent) {
        Message next = getNext(removeCurrent);
        if (next == null) {
            super.doPositiveAction();
        } else {
            // The prefill runs before the message is displayed, so the copied values appear in its
            // fields.
            copyPreviousProperties(next);
            setMessageDetails(next);
        }
    }

    /**
     * Scans forward until it finds the entry whose message id matches the shown one (ignoring
     * case), then returns the next entry that needs info. Entries that need no info are passed
     * over. Returns null when the current id is not found or is last. Example: A, B (no info), C
     * with A shown gives C.
     */
    private Message getNext(boolean removeCurrent) {
        Message next = null;
        List<CheckServiceResult> results = mCheckServiceResult.getResults();
        Iterator<CheckServiceResult> iterator = results.iterator();
        boolean skip = true;
        while (iterator.hasNext()) {
            CheckServiceResult current = iterator.next();
            if (current.getNeedsProvideInfo()) {
                Message information = current.getInformation();
                if (!skip) {
                    next = information;
                    break;
                }

                if (information.getId().equalsIgnoreCase(mMessageDetails.getId())) {
                    if (removeCurrent) {
                        // Removal goes through the iterator so the loop can keep going and reach
                        // the following entry. mTotal drops by the removed pages so the progress
                        // stays in proportion.
                        iterator.remove();

                        List<ProvideInformationPage> pages = information.getProvideDetails().getPages();
                        if (pages != null) {
                            mTotal -= pages.size();
                        }
                    }

                    skip = false;
                }
            }
        }

        return next;
    }

    /**
     * Walks backward from the end of the list. Once the message with messageId has been passed, it
     * returns the nearest earlier entry that needs info and whose service id matches (ignoring
     * case), or null if there is none.
     */
    private Message getPreviousByServiceId(String messageId, String serviceId) {
        Message previous = null;
        List<CheckServiceResult> results = mCheckServiceResult.getResults();
        ListIterator<CheckServiceResult> iterator = results.listIterator(results.size());
        boolean skip = true;
        while (iterator.hasPrevious()) {
            CheckServiceResult current = iterator.previous();
            if (current.getNeedsProvideInfo()) {
                if (!skip && current.getInformation().getProvideDetails().getServiceId().equalsIgnoreCase(serviceId)) {
                    previous = current.getInformation();
                    break;
                }

                if (current.getInformation().getId().equalsIgnoreCase(messageId)) {
                    skip = false;
                }
            }
        }

        return previous;
    }

    /**
     * Prefills `to` from the nearest earlier message of the same service. Fields are paired by
     * position: page i and field j of the source go to page i and field j of the target. The loop
     * bounds come from the source lists, so the target needs at least as many pages and fields.
     */
    private void copyPreviousProperties(Message to) {

        Message from = getPreviousByServiceId(to.getId(),
                                                to.getProvideDetails().getServiceId());
        if (from != null) {
            // Pages
            ProvideDetails fromProvideDetails = from.getProvideDetails();
            ProvideDetails toProvideDetails = to.getProvideDetails();
            List<ProvideInformationPage> fromPages = fromProvideDetails.getPages();
            List<ProvideInformationPage> toPages = toProvideDetails.getPages();

            for (int i = 0; i < fromPages.size(); i++) {
                ProvideInformationPage fromProvideInformationPage = fromPages.get(i);
                ProvideInformationPage toProvideInformationPage = toPages.get(i);

                ArrayList<ProvideInformationField> fromFields = fromProvideInformationPage.getFields();
                ArrayList<ProvideInformationField> toFields = toProvideInformationPage.getFields();

                for (int j = 0; j < fromFields.size(); j++) {
                    ProvideInformationField fromField = fromFields.get(j);
                    ProvideInformationField toField = toFields.get(j);

                    AttributeValue fromAttribute = fromField.getAttributeValue();
                    AttributeValue toAttribute = toField.getAttributeValue();

                    // Attributes already marked propagated are left alone. Each branch sets the
                    // flag when it copies, so a value is carried over only once.
                    if (!toAttribute.isPropagated()) {
                        TextAttributeValue toTextValue = toAttribute.getTextValue();
                        PasswordAttributeValue toPasswordValue = toAttribute.getPasswordValue();
                        ListAttributeValue toListValue = toAttribute.getListValue();
                        OrganizationAttributeValue toOrganizationValue = toAttribute.getOrganizationValue();
                        DateTimeValue toDateTimeValue = toAttribute.getDateTimeValue();
                        DateValue toDateValue = toAttribute.getDateValue();
                        ChecklistAttributeValue toCheckListValue = toAttribute.getCheckListValue();
                        toAttribute.getFileValue();

                        // Exactly one branch applies, chosen by the first non-null typed value on
                        // the target. The source's value of the same type is read with no null
                        // check. Text, password and list values copy only when the target is empty
                        // and the source is not.
                        if (toTextValue != null) {
                            if (TextUtils.isEmpty(toTextValue.getValue()) &&
                                    !TextUtils.isEmpty(fromAttribute.getTextValue().getValue())) {

                                toTextValue.setValue(fromAttribute.getTextValue().getValue());
                                toAttribute.setPropagated(true);
                            }

                        } else if (toPasswordValue != null) {
                            if (TextUtils.isEmpty(toPasswordValue.getValue()) &&
                                    !TextUtils.isEmpty(fromAttribute.getPasswordValue().getValue())) {

                                toPasswordValue.setValue(fromAttribute.getPasswordValue().getValue());
                                // The check value is copied together with the password value.
                                toPasswordValue.setCheckValue(fromAttribute.getPasswordValue().getCheckValue());
                                toAttribute.setPropagated(true);
                            }

                        } else if (toListValue != null) {
                            if (TextUtils.isEmpty(toListValue.getSelectedValue()) &&
                                    !TextUtils.isEmpty(fromAttribute.getListValue().getSelectedValue())) {

                                toListValue.setSelectedValue(fromAttribute.getListValue().getSelectedValue());
                                toAttribute.setPropagated(true);
                            }

                        } else if (toOrganizationValue != null) {
                            if (TextUtils.isEmpty(toOrganizationValue.getSelectedId()) &&
                                    !TextUtils.isEmpty(fromAttribute.getOrganizationValue().getSelectedId())) {

                                toOrganizationValue.setSelectedId(fromAttribute.getOrganizationValue().getSelectedId());
                                toAttribute.setPropagated(true);
                            }

                        } else if (toDateTimeValue != null) {
                            if ((toDateTimeValue.getValue() == null &&
                                    fromAttribute.getDateTimeValue().getValue() != null)) {

                                // A new Date is built from the source's milliseconds, so the two
                                // messages do not share one mutable Date.
                                toDateTimeValue.setValue(new Date(fromAttribute.getDateTimeValue().getValue().getTime()));
                                toAttribute.setPropagated(true);
                            }

                        } else if (toDateValue != null) {
                            if ((toDateValue.getValue() == null &&
                                    fromAttribute.getDateValue().getValue() != null)) {

                                toDateValue.setValue(new Date(fromAttribute.getDateValue().getValue().getTime()));
                                toAttribute.setPropagated(true);
                            }

                        } else if (toCheckListValue != null) {
                            // Checklists are marked propagated in every case. Each item's checked
                            // state is overwritten from the source item at the same index, even
                            // when the target already had items checked.
                            toAttribute.setPropagated(true);
                            List<ChecklistAttributeItem> items = toCheckListValue.getItems();
                            for (int k = 0; k < items.size(); k++) {
                                ChecklistAttributeItem toChecklistAttributeItem = items.get(k);

                                toChecklistAttributeItem.setChecked(fromAttribute.getCheckListValue().getItems().get(k).isChecked());
                            }

                        } else if (toAttribute.getFileValue() != null) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Phones get the skip action as a menu item, and tablets use mSkip instead (see onInitView).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (!Globals.isTablet() && hasMultipleEntries()) {
            inflater.inflate(R.menu.menu_panel_provide, menu);
            BrandingBo.getInstance().applyMenuItemStyle(menu, R.id.action_skip_person);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        switch (item.getItemId()) {
            case R.id.action_skip_person:
                // Same effect as the tablet skip button.
                showNext(true);
                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    @Override
    public boolean onClose(String toScreen, Bundle arguments) {
        boolean consumed;

        // The parent's result is assigned to consumed inside the condition, so that result is what
        // gets returned if no other branch runs.
        if (consumed = super.onClose(toScreen, arguments)) {
            // nothing to do
        } else if (toScreen == null && mClosing.compareAndSet(false, true)) {
            if (mGoBack) {
                Globals.goBackTo("navigation.com.quanenix.servicestore.panels");
            } else {
                Globals.goBack();
                if (Globals.isTablet()) {
                    Globals.refreshCurrentScreen();
                }
            }
            consumed = true;
        }

        return consumed;
    }

    @Override
    protected boolean isPreviousEnabled() {
        // Enabled by the parent's own rule or whenever an earlier entry needing info exists.
        return super.isPreviousEnabled() || getPrevious() != null;
    }

    @Override
    protected boolean isNextEnabled() {
        // getNext(false) only looks ahead here and removes nothing.
        return super.isNextEnabled() || getNext(false) != null;
    }

    /**
     * Backward version of getNext: after passing the shown message's id, returns the nearest
     * earlier entry that needs info, or null.
     */
    private Message getPrevious() {
        Message previous = null;
        List<CheckServiceResult> results = mCheckServiceResult.getResults();
        ListIterator<CheckServiceResult> iterator = results.listIterator(results.size());
        boolean skip = true;
        while (iterator.hasPrevious()) {
            CheckServiceResult current = iterator.previous();
            if (current.getNeedsProvideInfo()) {
                if (!skip) {
                    previous = current.getInformation();
                    break;
                }

                if (current.getInformation().getId().equalsIgnoreCase(mMessageDetails.getId())) {
                    skip = false;
                }
            }
        }

        return previous;
    }

    /**
     * Adds up the pages of the info-needing entries before the current one, adds
     * getCurrentIndex(), and turns that 1-based position into a percent of mTotal. Example: pages
     * 3 and 2 (mTotal 5), on the second entry at index 0, give index 3, then 4, and 4*100/5 = 80.
     */
    @Override
    protected int progressPercentage() {
        int index = 0;
        List<CheckServiceResult> results = mCheckServiceResult.getResults();
        for (CheckServiceResult ch : results) {
            if (ch.getNeedsProvideInfo()) {
                Message information = ch.getInformation();
                List<ProvideInformationPage> pages = information.getProvideDetails().getPages();
                // An entry with a null pages list is skipped even when it is the current one, and
                // the loop carries on past it.
                if (pages == null) {
                    continue;
                }

                if (information.getId().equalsIgnoreCase(mMessageDetails.getId())) {
                    index += getCurrentIndex();
                    break;
                }

                index += pages.size();
            }
        }

        int percent = ++index * 100 / mTotal;

        // The percentage is clamped so the value never goes above 100.
        return percent > 100 ? 100 : percent;
    }
}
