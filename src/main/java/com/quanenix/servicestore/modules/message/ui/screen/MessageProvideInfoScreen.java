/*
 * Runs a paged form in which the user supplies the information a message asks for. The user steps
 * forward and back through its pages, then files are uploaded and the answers are submitted.
 * setMessageDetails picks the starting page. resetContainer rebuilds the visible page from one row
 * holder per field and combines the rows' Boolean observables to enable the positive button.
 * nextPage, previousPage and shouldSkip move mCurrentIndex and mark pages skipped. On finish,
 * doPositiveAction collects pending files, upload sends them one at a time, and process submits
 * the message once no upload has failed; the skip-all flag on ProvideDetails is shared state that
 * shouldSkip sets and several methods clear before evaluating pages.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.Defs;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.dialog.ActionDialog;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bean.ProvideDetails;
import com.quanenix.servicestore.modules.message.bean.ProvideInformationPage;
import com.quanenix.servicestore.modules.message.bean.UploadFile;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.message.ui.holder.MessageDetailsHeaderViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoChecklistViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoDateTimeViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoDateViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoFileViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoListViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoOrganizationViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoPasswordViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoSeparatorViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoTextViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.MessageProvideInfoViewHolder;
import com.quanenix.servicestore.modules.message.ui.holder.v4.MessageProvideInfoFileViewHolderV4;
import com.quanenix.servicestore.modules.message.ui.holder.v7.MessageProvideInfoOrganizationViewHolderV7;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.ProvideInformationField;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.subscriptions.CompositeSubscription;

/**
 * Screen for one message's provide-information form. It listens to its own three buttons and to
 * close requests, so a submission in progress can be cancelled. Subclasses can change pre-provide
 * mode and the three button actions through the protected hooks.
 */
public class MessageProvideInfoScreen extends BaseScreen implements View.OnClickListener, InjectedScreen, OnCloseListener {

    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    @BindView(R.id.sv_list)
    ScrollView mScroll;

    @BindView(R.id.ll_buttons_container)
    View mButtonsContainer;

    @BindView(R.id.btn_negative)
    public Button mNegative;

    @BindView(R.id.btn_neutral)
    public Button mNeutral;

    @BindView(R.id.btn_positive)
    public Button mPositive;

    /**
     * Message whose form is shown; injected from the screen argument and replaced when
     * setMessageDetails receives a non-null message.
     */
    @Inject
    @Named("SCREEN_ARG_MESSAGE")
    protected Message mMessageDetails;

    @Inject
    protected MessageBo mMessageBo;

    /**
     * Header row with page title, description and progress bar; created once in onInitView and
     * re-added as the first child each time the container is rebuilt.
     */
    protected MessageDetailsHeaderViewHolder messageDetailsHeaderViewHolder;

    /**
     * True from the start of doPositiveAction until the upload or submit ends, so onClose can
     * cancel the work.
     */
    protected boolean mProcessing = false;

    /**
     * Index into the full page list, skipped pages included; -1 means no page has been entered
     * yet, and getCurrentPage then returns null.
     */
    private int mCurrentIndex = -1;

    /**
     * Count of non-null pages, used as the divisor in progressPercentage; 1 when there is no page
     * list.
     */
    private int mTotalPages = 1;

    /**
     * Holds the subscription to the current page's combined field state; cleared on each rebuild
     * so rows of a replaced page no longer drive the buttons.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Row holders of the current page in display order, excluding separators; used to chain rows
     * and to find the row to refresh after a failed upload.
     */
    private ArrayList<MessageProvideInfoViewHolder> mHolders;

    /**
     * BEGIN starts before the first page so nextPage finds the first shown page; END resumes at
     * the last page not marked skipped.
     */
    @SuppressWarnings("UnusedDeclaration")
    protected enum StartMode {
        BEGIN, END
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the home item reach onOptionsItemSelected; the subscription holder is created here
        // so every later rebuild can clear it.
        setHasOptionsMenu(true);
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void inject(final ScreenComponent component) {
        component.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_message_provide_info;
    }

    @Override
    public void onInitView(final View view, @Nullable final Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // Inflated without attaching to mContainer, so it can be added and removed at each
        // rebuild.
        messageDetailsHeaderViewHolder = new MessageDetailsHeaderViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.message_details_header, mContainer, false));
        messageDetailsHeaderViewHolder.setPreProvide(isPreProvide());

        BrandingBo.getInstance().applyTextViewStyle(messageDetailsHeaderViewHolder.mProgressText, getScreenStyle(), ResColor.get(ResColor.FONT_DARK), ResColor.get());

        // Gravity can only be set through LinearLayout params, so with other params only padding
        // and size change; inside this branch the title is also limited to one line and ellipsized
        // at the end so a long page name fits.
        ViewGroup.LayoutParams params = messageDetailsHeaderViewHolder.mProgressText.getLayoutParams();
        if(params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.START;
            messageDetailsHeaderViewHolder.mProgressText.setLayoutParams(params);
            messageDetailsHeaderViewHolder.mProgressText.setMaxLines(1);
            messageDetailsHeaderViewHolder.mProgressText.setEllipsize(TextUtils.TruncateAt.END);
        }
        // 16 dp of side padding; setTextSize with a plain float uses scaled pixels, so the title
        // is 16 sp.
        int padding = Globals.dpToPx(16);
        messageDetailsHeaderViewHolder.mProgressText.setPadding(padding, 0, padding, 0);
        messageDetailsHeaderViewHolder.mProgressText.setTextSize(16f);


        // Neutral acts as cancel and negative as previous page; the positive label is set later as
        // Next or Finish.
        mNeutral.setText(R.string.str_message_cancel);
        mNegative.setText(R.string.str_previous);

        // Builds the first page from the injected message, with the index still at -1.
        setMessageDetails();

    }

    /**
     * Passed to the header; subclasses return true to put the header in pre-provide mode.
     */
    protected boolean isPreProvide() {
        return false;
    }

    protected void setMessageDetails(final Message messageDetails) {
        setMessageDetails(messageDetails, StartMode.BEGIN);
    }

    private void setMessageDetails() {
        setMessageDetails(null, StartMode.BEGIN);
    }

    /**
     * A null message keeps the current message and index and only rebuilds. For a non-null
     * message, BEGIN resets the index to -1 while END scans backward: with four pages where page 3
     * is skipped, previous() returns page 3, then page 2, and nextIndex() is then 2. If every page
     * is skipped, the index stays as it was.
     */
    protected void setMessageDetails(final Message messageDetails, final StartMode startMode) {

        if(messageDetails != null) {

            if(startMode == StartMode.BEGIN) {
                mCurrentIndex = -1;
            } else {
                // Resume at the last page that was not skipped
                final List<ProvideInformationPage> pages = messageDetails.getProvideDetails().getPages();
                if(pages != null) {
                    final ListIterator<ProvideInformationPage> iterator = pages.listIterator(pages.size());

                    while (iterator.hasPrevious()) {
                        final ProvideInformationPage page = iterator.previous();
                        if(!page.isSkipped()) {
                            mCurrentIndex = iterator.nextIndex();
                            break;
                        }
                    }
                }
            }

            mMessageDetails = messageDetails;
        }

        // mTotalPages counts only non-null entries; a missing list counts as one page so
        // progressPercentage has a non-zero divisor, and an empty local list is used for the loop
        // below.
        List<ProvideInformationPage> tmpPages = mMessageDetails.getProvideDetails().getPages();
        if(tmpPages == null) {
            mTotalPages = 1;
            tmpPages = new ArrayList<ProvideInformationPage>();
        } else {
            mTotalPages = 0;

            for (ProvideInformationPage page : tmpPages) {
                if(page != null) {
                    mTotalPages++;
                }
            }
        }

        messageDetailsHeaderViewHolder.onBind(mMessageDetails, mMessageDetails.getProvideDetails());

        // For a finished message, pages that evaluate as skipped are removed from the list
        // returned by getPages, so they are neither shown nor navigated to. The skip-all flag that
        // shouldSkip may have set during this pass is then cleared so later evaluations start
        // fresh.
        if(mMessageDetails.getProvideDetails().isFinished()) {
            final Iterator<ProvideInformationPage> iterator = tmpPages.iterator();

            while(iterator.hasNext()) {
                final ProvideInformationPage page = iterator.next();
                if(shouldSkip(page, mMessageDetails.getProvideDetails())) {
                    iterator.remove();
                }
            }
            mMessageDetails.getProvideDetails().setSkipAllPages(false);
        }

        // The cancel button is shown only for a cancellable, unfinished message; on tablets
        // INVISIBLE keeps its space so the other buttons do not move.
        if(!mMessageDetails.getProvideDetails().isCancellable() || mMessageDetails.getProvideDetails().isFinished()) {
            mNeutral.setVisibility(Globals.isTablet() ? View.INVISIBLE : View.GONE);
            mNeutral.setOnClickListener(null);
        } else {
            mNeutral.setOnClickListener(this);
        }

        mPositive.setOnClickListener(this);
        mNegative.setOnClickListener(this);

        // Before any page has been entered, try to advance to the first page that is not skipped
        // and build it. If none can be shown, only the header is displayed with a full progress
        // bar and the positive button enabled, so the form can still be finished.
        if(mCurrentIndex == -1) {
            Boolean nextPage = nextPage();

            if(nextPage != null && nextPage) {
                resetContainer();
                return;
            }

            mNegative.setEnabled(isPreviousEnabled());
            mPositive.setEnabled(true);
            mPositive.setText(isNextEnabled() ? R.string.str_next : R.string.str_finish);
            mContainer.removeAllViews();
            mContainer.addView(messageDetailsHeaderViewHolder.itemView);
            messageDetailsHeaderViewHolder.mProgress.setVisibility(View.VISIBLE);
            messageDetailsHeaderViewHolder.mProgress.setProgress(100);

        } else {
            resetContainer();
        }
    }

    @Override
    public void onBind() {
        messageDetailsHeaderViewHolder.onBind(mMessageDetails, mMessageDetails.getProvideDetails());
        // Rebuilt rather than refreshed, so the rows' new observables are subscribed again.
        resetContainer();
    }

    /**
     * Rebuilds the container for mCurrentIndex: header first, then one row per field of the
     * current page, then the button state. The earlier page's subscription is cleared first so its
     * rows stop updating the buttons.
     */
    private void resetContainer() {
        compositeSubscription.clear();
        mContainer.removeAllViews();
        mContainer.addView(messageDetailsHeaderViewHolder.itemView);
        messageDetailsHeaderViewHolder.mProgressText.setVisibility(View.VISIBLE);
        messageDetailsHeaderViewHolder.mProgress.setVisibility(View.VISIBLE);

        final ProvideDetails details = mMessageDetails.getProvideDetails();

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        mHolders = new ArrayList<>();

        MessageProvideInfoViewHolder viewHolder;

        // Null while the index is -1 or past the list; then the header text is left alone and no
        // rows are added.
        final ProvideInformationPage currentPage = getCurrentPage();

        if(currentPage != null) {
            final String name = currentPage.getName();
            // An empty page name hides the title line; the progress bar still shows the position.
            if(TextUtils.isEmpty(name)) {
                messageDetailsHeaderViewHolder.mProgressText.setVisibility(View.GONE);
            } else {
                messageDetailsHeaderViewHolder.mProgressText.setVisibility(View.VISIBLE);
            }

            messageDetailsHeaderViewHolder.mProgressText.setText(name);
            messageDetailsHeaderViewHolder.mProgress.setProgress(progressPercentage());

            final String description = currentPage.getDescription();
            if(!TextUtils.isEmpty(description)) {
                messageDetailsHeaderViewHolder.mPageDescription.setVisibility(View.VISIBLE);
                messageDetailsHeaderViewHolder.mPageDescription.setText(R.string.str_provide_info_page_description, description, 4);
            } else {
                messageDetailsHeaderViewHolder.mPageDescription.setVisibility(View.GONE);
            }
        }

        final List<Observable<Boolean>> observables = new ArrayList<>();

        final List<ProvideInformationField> fields;

        if(currentPage != null) {
            fields = currentPage.getFields();
        } else {
            fields = new ArrayList<>();
        }

        // Separators get their own row but are not added to mHolders. Other fields pick a row by
        // attribute type, and date, file and organization rows depend on the server level from
        // VersioningUtils. For example, a date field on a level-4 server gets the empty dummy row,
        // and file fields from level 4 upward use the V4 holder with the file layout; unknown
        // types also get the dummy row.
        for (final ProvideInformationField field : fields) {

            if(field.isSeparator()) {
                viewHolder = new MessageProvideInfoSeparatorViewHolder(inflater.inflate(R.layout.message_provide_separator, mContainer, false));
            } else {
                switch (field.getAttributeValue().getTypeRes()) {
                    case R.string.key_provide_info_type_checklist:
                        viewHolder = new MessageProvideInfoChecklistViewHolder(inflater.inflate(R.layout.message_provide_checklist, mContainer, false));
                        break;
                    case R.string.key_provide_info_type_date_time:
                        viewHolder = new MessageProvideInfoDateTimeViewHolder(inflater.inflate(R.layout.message_provide_datetime, mContainer, false));
                        break;
                    case R.string.key_provide_info_type_date:
                        if(VersioningUtils.getServerLevel() >= 5){
                            viewHolder = new MessageProvideInfoDateViewHolder(inflater.inflate(R.layout.message_provide_datetime, mContainer, false));
                        } else {
                            viewHolder = new MessageDummyViewHolder(inflater.inflate(R.layout.message_provide_empty, mContainer, false));
                        }
                        break;
                    case R.string.key_provide_info_type_file:
                        if(VersioningUtils.getServerLevel() >= 4){
                            viewHolder = new MessageProvideInfoFileViewHolderV4(inflater.inflate(R.layout.message_provide_file, mContainer, false));
                        } else {
                            viewHolder = new MessageProvideInfoFileViewHolder(inflater.inflate(R.layout.message_provide_text, mContainer, false));
                        }
                        break;
                    case R.string.key_provide_info_type_list:
                        viewHolder = new MessageProvideInfoListViewHolder(inflater.inflate(R.layout.message_provide_text, mContainer, false));
                        break;
                    case R.string.key_provide_info_type_organization:
                        if(VersioningUtils.getServerLevel() > 6) {
                            viewHolder = new MessageProvideInfoOrganizationViewHolderV7(mMessageBo,
                                    inflater.inflate(R.layout.message_provide_text, mContainer, false));
                        } else {
                            viewHolder = new MessageProvideInfoOrganizationViewHolder(inflater.inflate(R.layout.message_provide_text, mContainer, false));
                        }
                        break;
                    case R.string.key_provide_info_type_password:
                        viewHolder = new MessageProvideInfoPasswordViewHolder(inflater.inflate(R.layout.message_provide_password, mContainer, false));
                        break;
                    case R.string.key_provide_info_type_text:
                        viewHolder = new MessageProvideInfoTextViewHolder(inflater.inflate(R.layout.message_provide_text, mContainer, false));
                        break;
                    default:
                        viewHolder = new MessageDummyViewHolder(inflater.inflate(R.layout.message_provide_empty, mContainer, false));
                        break;
                }

                mHolders.add(viewHolder);
            }
            // Each row's view is tagged with the field's display name and bound to the message id,
            // the field and the shared details object.
            viewHolder.itemView.setTag(MessageUtils.getDisplayName(field));

            viewHolder.setAttribute(mMessageDetails.getId(), field, details);

            // Rows that return null take no part in enabling the positive button.
            final Observable<Boolean> valueObservable = viewHolder.getObservable();

            if(valueObservable != null) {
                observables.add(valueObservable);
            }

            mContainer.addView(viewHolder.itemView);
        }

        // Links each row to the one after it and the last row to null, passing the scroll view and
        // container to each holder.
        final int size = mHolders.size();

        for (int i = 0; i < size - 1; i++) {
            mHolders.get(i).setNext(mHolders.get(i + 1), mScroll, mContainer);
        }
        if(size > 0) {
            mHolders.get(size - 1).setNext(null, mScroll, mContainer);
        }

        // The combined state is true only when no Boolean emitted by the rows is false;
        // non-Boolean values are ignored. combineLatest emits only after every source has emitted
        // once, and then again on each change.
        final Observable<Boolean> stateObservable = Observable.combineLatest(observables, new FuncN<Boolean>() {
                    @Override
                    public Boolean call(final Object... args) {
                        for (final Object arg : args) {
                            if(arg instanceof Boolean) {
                                if (!(Boolean) arg) {
                                    return false;
                                }
                            }
                        }

                        return true;
                    }
                }
        );

        // On every emission the positive button, its Next or Finish label and the progress bar are
        // refreshed; the last page shows 100 percent.
        final Subscription subscription = stateObservable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(final Boolean state) {
                mPositive.setEnabled(state);
                mPositive.setText(isNextEnabled() ? R.string.str_next : R.string.str_finish);
                messageDetailsHeaderViewHolder.mProgress.setProgress(isNextEnabled() ? progressPercentage() : 100);
            }
        });

        compositeSubscription.add(subscription);

        mNegative.setEnabled(isPreviousEnabled());

        final boolean nextEnabled = isNextEnabled();

        // For a finished message the positive button starts enabled only if a later page can be
        // shown; a later emission of the combined state still sets it.
        if(mMessageDetails.getProvideDetails().isFinished()) {
            mPositive.setEnabled(nextEnabled);
        }
        mPositive.setText(nextEnabled ? R.string.str_next : R.string.str_finish);

    }

    /**
     * The home item goes back through Globals.goBack; other items go to the base screen.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                Globals.goBack();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Previous moves back and rebuilds, or calls the negative hook when no earlier page exists.
     * Positive moves to the next shown page, or finishes with doPositiveAction when none is left.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_negative:
                if(previousPage()) {
                    resetContainer();
                } else {
                    doNegativeAction();
                }
                break;

            case R.id.btn_neutral:
                doNeutralAction();
                break;

            case R.id.btn_positive:
                final Boolean nextPage = nextPage();

                if(nextPage != null) {
                    if(nextPage) {
                        resetContainer();
                    } else {
                        doPositiveAction();
                    }
                }

                break;

            default:
        }
    }

    /**
     * Hook for the previous button when there is no earlier page; does nothing here.
     */
    protected void doNegativeAction() {

    }

    /**
     * Cancels the message on the server and, on success, goes back with SCREEN_ARG_CANCEL_BACK set
     * to false; errors go to RequestHandler's own onError.
     */
    protected void doNeutralAction() {
        mMessageBo.cancelMessage(mMessageDetails.getId(), new RequestHandler<Void>() {
            @Override
            public void onSuccess(final Void reference) {
                final Bundle arguments = new Bundle();
                arguments.putBoolean("SCREEN_ARG_CANCEL_BACK", false);
                Globals.goBack(arguments);
            }
        });
    }

    /**
     * Sets mProcessing first so a close during upload or submit can cancel it. upload consumes
     * all, while original keeps the full list, whose size is the total shown in the progress
     * label.
     */
    protected void doPositiveAction() {
        mProcessing = true;

        final List<UploadFile> all = new ArrayList<>();
        final List<UploadFile> original = new ArrayList<>();

        getAllFiles(all);
        original.addAll(all);

        if(all.isEmpty()) {
            process();
        } else {
            final List<UploadFile> failed = new ArrayList<>();
            upload(all, original, failed);
        }
    }

    protected void getAllFiles(final List<UploadFile> allFiles) {
        this.getAllFiles(mMessageDetails, allFiles);
    }

    /**
     * Collects the files that still need uploading: only from pages not marked skipped, only
     * fields of file type with a chosen Uri, and only files whose status is not SUCCESS, so after
     * a partial failure a retry sends only the rest. Each UploadFile carries the attribute
     * definition id, the person id from the details as subscriber, and the attribute value.
     * Expects every page and its field list to be non-null.
     */
    protected final void getAllFiles(final Message message, final List<UploadFile> allFiles) {
        final List<ProvideInformationPage> pages = message.getProvideDetails().getPages();

        if (pages == null) {
            return;
        }
        for (final ProvideInformationPage page: pages) {
            if(page.isSkipped()) {
                continue;
            }

            final ArrayList<ProvideInformationField> fields = page.getFields();

            for (final ProvideInformationField field : fields) {
                final AttributeValue attributeValue = field.getAttributeValue();

                if(attributeValue == null) {
                    continue;
                }

                if(attributeValue.getTypeRes() == R.string.key_provide_info_type_file) {
                    final Uri fileUri = attributeValue.getFileValue().getUri();
                    if(fileUri == null) {
                        continue;
                    }
                    final UploadFile uploadItem = new UploadFile();
                    uploadItem.setAttributeId(attributeValue.getAttributeDefinitionId());
                    uploadItem.setSubscriberId(message.getProvideDetails().getPersonId());
                    uploadItem.setAttributeValue(attributeValue);

                    if(attributeValue.getFileValue().getUploadStatus() != Defs.UploadStatus.SUCCESS) {
                        allFiles.add(uploadItem);
                    }
                }
            }
        }
    }

    /**
     * Uploads files one at a time, and each callback, success or error, calls upload again with
     * the shortened list, so every file is tried before the outcome is judged. current is computed
     * before the removal: with 3 files in total and 2 left it is 3 - 2 + 1 = 2, giving the label
     * 2/3.
     */
    private void upload(@NonNull final List<UploadFile> all, @NonNull final List<UploadFile> original, @NonNull final List<UploadFile> failed) {
        final int total = original.size();
        final int current = total - all.size() + 1;

        // Once every file has been tried, the message is submitted if none failed. Otherwise
        // processing stops and a dialog the user cannot dismiss lists each failed file as an HTML
        // list item.
        if(all.isEmpty()) {
            if(failed.isEmpty()) {
                process();
            } else {
                mProcessing = false;
                Globals.dismissDialog();

                final StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.str_provide_info_file_upload_failed));

                for (final UploadFile item : failed) {
                    sb.append("<li>")
                            .append(getString(R.string.str_provide_info_file_upload_failed_item, item.getAttributeValue()
                                    .getName(), item.getAttributeValue()
                                    .getFileValue()
                                    .getFileName()))
                            .append("</li>");
                }

                final ActionDialog dialog = new ActionDialog();
                dialog.setMessage(Globals.getHtml().fromHtml(sb.toString()));
                dialog.setTitleRes(R.string.str_panel_confirm_title);
                // Continue only closes the dialog, leaving the user on the form to try again;
                // Cancel cancels the whole message through doNeutralAction.
                dialog.setPositiveAction(R.string.str_continue, new ActionDialog.ActionHandler() {
                    @Override
                    public void onAction() {
                        Globals.dismissDialog();
                    }
                });
                dialog.setNegativeAction(R.string.str_cancel, new ActionDialog.ActionHandler() {
                    @Override
                    public void onAction() {
                        doNeutralAction();
                    }
                });
                dialog.setCancelable(false);
                dialog.show(getChildFragmentManager(), null);
            }
        } else {
            // The head of the list is removed before the request, so the next call sees one file
            // fewer.
            final UploadFile uploadFile = all.remove(0);

            final String uploadLabel = current + "/" + total + "\n" + getString(R.string.str_provide_info_file_upload, uploadFile.getAttributeValue().getFileValue().getFileName());

            Globals.showLoadingString(uploadLabel + "\n" + getString(R.string.str_provide_info_file_upload_preparing), true);

            // The flag passed is true only when this file reference has not been recorded in
            // uploadedIds by an earlier successful upload on this screen.
            mMessageBo.uploadFile(uploadFile, !uploadedIds.contains(uploadFile.getAttributeValue().getFileValue().getFileReference()), uploadLabel, new RequestHandler<Void>() {
                @Override
                public void onSuccess(final Void reference) {
                    // Marks the file done so getAllFiles leaves it out of a later attempt, and
                    // records its reference.
                    uploadFile.getAttributeValue().getFileValue().setUploadStatus(Defs.UploadStatus.SUCCESS);
                    uploadedIds.add(uploadFile.getAttributeValue().getFileValue().getFileReference());
                    upload(all, original, failed);
                }

                @Override
                public void onError(final VolleyError error) {
                    // The failed file is kept for the report, and the first row whose attribute
                    // definition id matches, ignoring case, is refreshed so it can show the FAIL
                    // status.
                    uploadFile.getAttributeValue().getFileValue().setUploadStatus(Defs.UploadStatus.FAIL);
                    failed.add(uploadFile);
                    for (MessageProvideInfoViewHolder holder : mHolders) {
                        if(holder.getAttributeValue().getAttributeDefinitionId().equalsIgnoreCase(uploadFile.getAttributeValue().getAttributeDefinitionId())) {
                            holder.refresh();
                            break;
                        }
                    }
                    upload(all, original, failed);
                }
            });

        }
    }

    /**
     * File references uploaded successfully while this screen exists; read for the flag passed to
     * uploadFile.
     */
    private Set<String> uploadedIds = new HashSet<>();

    /**
     * Submits the message with all answers. Success clears the processing flag and goes back with
     * SCREEN_ARG_CANCEL_BACK false, as a cancel does; on error the flag is cleared and
     * RequestHandler's default error handling runs.
     */
    protected void process() {

        Globals.showLoading();

        mMessageBo.processMessage(mMessageDetails, new RequestHandler<Void>() {

            @Override
            public void onSuccess(final Void reference) {
                mProcessing = false;
                Globals.dismissDialog();
                final Bundle arguments = new Bundle();
                arguments.putBoolean("SCREEN_ARG_CANCEL_BACK", false);
                Globals.goBack(arguments);
            }

            @Override
            public void onError(final VolleyError error) {
                mProcessing = false;
                super.onError(error);
            }
        });
    }

    protected int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Returns null for -1 or an index past the end; the page list must be non-null here.
     */
    private ProvideInformationPage getCurrentPage() {
        final int currentIndex = mCurrentIndex;

        final List<ProvideInformationPage> pages = mMessageDetails.getProvideDetails().getPages();

        return currentIndex >= 0 && currentIndex < pages.size() ? pages.get(currentIndex) : null;

    }

    /**
     * Integer percentage of pages reached: index 1 of 4 counted pages gives 2 * 100 / 4 = 50.
     * Capped at 100 because the index runs over the full list while mTotalPages counts only
     * non-null pages.
     */
    protected int progressPercentage() {
        int progress = (mCurrentIndex + 1) * 100 / mTotalPages;

        return (progress > 100) ? 100 : progress;
    }

    /**
     * True when some page before the current one is not marked skipped;
     * listIterator(mCurrentIndex) starts just before the current page and walks back.
     */
    protected boolean isPreviousEnabled() {
        if(mCurrentIndex <= 0) {
            return false;
        }

        final List<ProvideInformationPage> pages = mMessageDetails.getProvideDetails().getPages();

        final ListIterator<ProvideInformationPage> iterator = pages.listIterator(mCurrentIndex);

        while (iterator.hasPrevious()) {
            final ProvideInformationPage page = iterator.previous();
            if(!page.isSkipped()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks ahead without moving: true if any page after the current one would not be skipped. It
     * clears the skip-all flag first so an earlier skip action does not hide later pages, though
     * shouldSkip may set it again during the scan. The result also decides the Next or Finish
     * label.
     */
    protected boolean isNextEnabled() {
        final List<ProvideInformationPage> pages = mMessageDetails.getProvideDetails().getPages();
        if(pages == null || mCurrentIndex >= pages.size() - 1) {
            return false;
        }

        mMessageDetails.getProvideDetails().setSkipAllPages(false);

        final ListIterator<ProvideInformationPage> iterator = pages.listIterator(mCurrentIndex + 1);

        while (iterator.hasNext()) {
            final ProvideInformationPage page = iterator.next();
            if(!shouldSkip(page, mMessageDetails.getProvideDetails())) {
                return true;
            }
        }

        return false;
    }

    private Boolean nextPage() {
        return nextPage(null);
    }

    /**
     * Advances past pages that shouldSkip rejects, marking each as skipped so previousPage and
     * getAllFiles pass over it, then marks the found page as shown and makes it current. For
     * example, at index 0 with page 1 rejected and page 2 shown, page 1 is marked and
     * mCurrentIndex becomes 2. At the end of the list it returns false without moving, but pages
     * marked on the way stay marked.
     */
    private Boolean nextPage(final Integer currentIndex) {

        final int nextIndex = (currentIndex != null ? currentIndex : mCurrentIndex) + 1;

        final List<ProvideInformationPage> pages = mMessageDetails.getProvideDetails().getPages();

        if (pages == null || nextIndex >= pages.size()) {
            return false;
        }

        final ProvideInformationPage next = pages.get(nextIndex);
        if(shouldSkip(next, mMessageDetails.getProvideDetails())) {
            next.setSkipped(true);
            return nextPage(nextIndex);
        }

        next.setSkipped(false);
        mCurrentIndex = nextIndex;
        return true;
    }

    protected boolean previousPage() {
        return previousPage(null);
    }

    /**
     * Walks back past pages marked skipped, clearing each mark so the page is evaluated again when
     * moving forward, and stops at the first page not marked. For example, at index 3 with page 2
     * marked, page 2 is unmarked and index 1 becomes current. If it runs past index 0 it returns
     * false without moving, but marks cleared on the way stay cleared.
     */
    protected boolean previousPage(final Integer currentIndex) {
        final int previousIndex = (currentIndex != null ? currentIndex : mCurrentIndex) - 1;

        if(previousIndex < 0) {
            return false;
        }

        final List<ProvideInformationPage> pages = mMessageDetails.getProvideDetails().getPages();

        final ProvideInformationPage previous = pages.get(previousIndex);
        if(previous.isSkipped()) {
            previous.setSkipped(false);
            return previousPage(previousIndex);
        }

        mMessageDetails.getProvideDetails().setSkipAllPages(false);
        mCurrentIndex = previousIndex;
        return true;
    }

    /**
     * A page is skipped when the skip-all flag is already set or the page is inactive. Otherwise
     * MessageUtils.evaluate decides: a skip-page result skips only this page, and a skip-action
     * result also sets the skip-all flag, so every page checked after it is skipped until the flag
     * is cleared. A show result or any other value keeps the page.
     */
    private boolean shouldSkip(final ProvideInformationPage nextPage, final ProvideDetails provideDetails) {
        if(!provideDetails.isSkipAllPages() && nextPage.isActive()) {
            switch (MessageUtils.evaluate(nextPage, provideDetails)) {
                case R.string.key_provide_info_page_result_skip_page:
                    return true;

                case R.string.key_provide_info_page_result_skip_action:
                    provideDetails.setSkipAllPages(true);
                    return true;

                case R.string.key_provide_info_page_result_action_show:
                    return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the current page's subscription for good; setting the field to null means a second
        // call does nothing.
        if(compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }

    /**
     * A close with no key while a finish is in progress cancels that work, dismisses the loading
     * dialog and consumes the close by returning true; any other close is left to the caller.
     */
    @Override
    public boolean onClose(final String key, final Bundle arguments) {
        if(key == null && mProcessing) {
            mMessageBo.cancelProcessing();
            Globals.dismissDialog();
            mProcessing = false;
            return true;
        }
        return false;
    }
}
