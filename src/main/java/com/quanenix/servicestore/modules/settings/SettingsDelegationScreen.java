/*
 * Edits a user's delegation setting: an on/off switch, optional start and end dates, and a
 * delegatee chosen by searching people by name. The injected mSource is copied into a working
 * mDelegation, and the controls are filled from that copy. Each change to a switch, a picker or
 * the chosen delegatee rechecks whether Apply may be enabled. Typing in the name field clears the
 * chosen delegatee and, from two characters up, opens a popup list backed by the adapter, whose
 * searches run through download after a delay that restarts on each call. Apply validates the
 * dates, sends the delegation through UserBo and, on success, copies the working values back into
 * mSource.
 */
package com.quanenix.servicestore.modules.settings;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.CompoundSwitch;
import com.quanenix.servicestore.branding.ui.DateTimePicker;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.DividerItemDecoration;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.core.utils.listeners.OnItemClickListener;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.SearchResultDTO;
import com.quanenix.servicestore.modules.loading.bean.Delegation;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.settings.ui.DataDownloader;
import com.quanenix.servicestore.modules.settings.ui.DelegationSearchAdapter;
import com.quanenix.servicestore.modules.settings.utils.OnDateChangedListener;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscription;
import rx.functions.Func1;

public class SettingsDelegationScreen extends BaseScreen implements InjectedScreen,
        OnCloseListener, DataDownloader<SearchResultDTO<Person>>,
        OnItemClickListener {

    @BindView(R.id.cs_enabled)
    protected CompoundSwitch mEnabled;

    @BindView(R.id.cs_start)
    protected CompoundSwitch mStart;

    @BindView(R.id.cs_end)
    protected CompoundSwitch mEnd;

    @BindView(R.id.dtp_start)
    protected DateTimePicker mStartPicker;

    @BindView(R.id.dtp_end)
    protected DateTimePicker mEndPicker;

    @BindView(R.id.fll_username)
    protected FloatingLabelLayout mUser;

    @BindView(R.id.btn_positive)
    protected Button mPositive;

    @BindView(R.id.btn_neutral)
    protected Button mNeutral;

    @BindView(R.id.ll_container)
    protected LinearLayout mContainer;

    @Inject
    protected UserBo mUserBo;

    @Inject
    @Named("SCREEN_ARG_DELEGATION")
    protected Delegation mSource;
    /**
     * Working copy that the screen edits; mSource receives its values only after a successful
     * apply.
     */
    private Delegation mDelegation;

    private DelegationSearchAdapter mAdapter;
    /**
     * Results popup, non-null exactly while the list is showing; onClose relies on this to decide
     * whether to consume a close.
     */
    private PopupWindow window;

    /**
     * Delayed search posted on mDelayHandler; null when no search is waiting.
     */
    private Runnable mDelayCallback;
    private Handler mDelayHandler;
    /**
     * Subscription to the name field's text changes, replaced on each setUserListener call.
     */
    private Subscription subscribe;
    /**
     * While true, the next text emission is ignored. It starts true so the emission made on
     * subscribing is dropped, and onItemClick sets it again before writing the chosen name.
     */
    private boolean skipNext = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        mDelayHandler = new Handler();

        // The adapter gets this screen both as its DataDownloader and as its item click listener.
        mAdapter = new DelegationSearchAdapter(getActivity(), this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_settings_delegation;
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consumed;

        switch (item.getItemId()) {

            case android.R.id.home:

                Globals.goBack();

                consumed = true;

                break;

            default:

                consumed = super.onOptionsItemSelected(item);

                break;
        }

        return consumed;
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);

        mPositive.setText(R.string.str_apply);
        mNeutral.setText(R.string.str_cancel);

        // Edits go to a fresh copy, so Cancel or Back leaves mSource unchanged.
        mDelegation = new Delegation();
        copy(mSource, mDelegation);

        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignore clicks while validateButtons has Apply disabled.
                if (!mPositive.isEnabled() || !mPositive.isClickable()) return;

                if (mEnabled.getCheckBox().isChecked()) {

                    // A checked mStart or mEnd switch marks that side as open-ended, so its date
                    // is sent as null; picker dates are converted to UTC before they are compared
                    // and sent.
                    Date start = !mStart.getCheckBox().isChecked() ? DateTimeUtils.convertDateToUTC(mStartPicker.getDate()) : null;
                    Date end = !mEnd.getCheckBox().isChecked() ? DateTimeUtils.convertDateToUTC(mEndPicker.getDate()) : null;

                    // Start must be strictly before end: a start of 10:00 with an end of 10:00
                    // fails, as does an end earlier than the start. A missing side skips this
                    // test, and an end already before now is rejected next.
                    if (start != null && end != null && (start.equals(end) || start.after(end))) {
                        Globals.showAlert(R.string.str_delegation_end_after_start);
                    } else if (end != null && end.before(DateTimeUtils.convertDateToUTC(new Date()))) {
                        Globals.showAlert(R.string.str_delegation_end_after_now);
                    } else {

                        mDelegation.setEnabled(mEnabled.getCheckBox().isChecked());
                        mDelegation.setEndDate(end);
                        mDelegation.setStartDate(start);

                        mUserBo.setDelegation(mDelegation, new RequestHandler<BooleanResult>() {
                            @Override
                            public void onSuccess(BooleanResult result) {
                                // Only in onSuccess are the working values written back into
                                // mSource, and then the screen closes.
                                copy(mDelegation, mSource);
                                Globals.goBack();
                            }
                        });
                    }

                } else {
                    // With the switch off, null is sent instead of a delegation and mSource is not
                    // touched.
                    mUserBo.setDelegation(null, new RequestHandler<BooleanResult>() {
                        @Override
                        public void onSuccess(BooleanResult result) {
                            Globals.goBack();
                        }
                    });
                }

            }
        });

        // Opening the field's context menu hides the keyboard and closes the results popup.
        mUser.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                Globals.hideKeyboard(v);
                hideResults();
            }
        });

        mNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Globals.goBack();
            }
        });

        // No stored start date means open-ended: the switch is checked and the picker is emptied;
        // a stored UTC date is shown in local time.
        if (mDelegation.getStartDate() == null) {
            mStart.getCheckBox().setChecked(true);
            mStartPicker.setDate(null);
        } else {
            mStart.getCheckBox().setChecked(false);
            mStartPicker.setDate(DateTimeUtils.convertDateToLocal(mDelegation.getStartDate()));
        }

        if (mDelegation.getEndDate() == null) {
            mEnd.getCheckBox().setChecked(true);
            mEndPicker.setDate(null);
        } else {
            mEnd.getCheckBox().setChecked(false);
            mEndPicker.setDate(DateTimeUtils.convertDateToLocal(mDelegation.getEndDate()));
        }

        // Picking a date can make Apply valid or invalid, so both pickers recheck it.
        mEndPicker.setOnDateChangeListener(new OnDateChangedListener() {
            @Override
            public void onDateChange(Date date) {
                checkButtons();
            }
        });

        mStartPicker.setOnDateChangeListener(new OnDateChangedListener() {
            @Override
            public void onDateChange(Date date) {
                checkButtons();
            }
        });

        // The switch is set before any listener is attached, so updateEnabled is called directly
        // to lay out the controls for the initial state.
        mEnabled.setChecked(mDelegation.isEnabled());

        updateEnabled(mDelegation.isEnabled());

        // These listeners are attached only after the initial states above, so setting those
        // states does not clear the dates just loaded. Toggling clears the picker's date, so a
        // side switched back to dated needs a new date before Apply is enabled.
        mStart.getCheckBox().setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
            mStartPicker.setEnabled(!isChecked);
            mStartPicker.setDate(null);
            checkButtons();
        });

        mEnd.getCheckBox().setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
            mEndPicker.setEnabled(!isChecked);
            mEndPicker.setDate(null);
            checkButtons();
        });

        mEnabled.getCheckBox().setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> updateEnabled(isChecked));

        // Text watching starts from here, after any stored delegatee's name has been looked up.
        getDelegatorName();
    }

    /**
     * Copies each Delegation field this screen uses, in either direction: from mSource into the
     * working copy on init, and back after a successful apply.
     */
    private void copy(Delegation source, Delegation dest) {

        dest.setEndDate(source.getEndDate());
        dest.setStartDate(source.getStartDate());
        dest.setDelegateeId(source.getDelegateeId());
        dest.setEnabled(source.isEnabled());
        dest.setDelegatorId(source.getDelegatorId());
        dest.setId(source.getId());
        dest.setIncludePendingTransactions(source.isIncludePendingTransactions());
    }

    private void getDelegatorName() {

        // A delegatee id that is empty or equal to the constant compared here counts as no
        // delegatee.
        if (!TextUtils.isEmpty(mDelegation.getDelegateeId()) && !"00000000-0000-0000-0000-000000000000".equalsIgnoreCase(mDelegation.getDelegateeId())) {

            mUserBo.getDelegationProfile(mDelegation.getDelegateeId(), new RequestHandler<Person>() {
                @Override
                public void onSuccess(Person result) {

                    // The request can finish after the view is torn down; then nothing is touched.
                    if (getView() == null) return;

                    // The name is written before setUserListener subscribes, so it is in the first
                    // emission that skipNext drops and does not clear the profile just set.
                    setProfile(result);

                    mUser.setText(result.getName());

                    setUserListener();
                }

                @Override
                public void onError(VolleyError error) {

                    if (getView() == null) return;

                    // On error the field is left as it is, but text watching still starts.
                    setUserListener();
                }
            });

        } else {

            // With delegation on and no delegatee, the field shows the required-delegatee error at
            // once.
            if (mEnabled.getCheckBox().isChecked()) {
                mUser.setError(getString(R.string.str_delegation_required_delegatee));
            }

            setProfile(null);

            setUserListener();
        }
    }

    private void setUserListener() {

        // Removing the old subscription first keeps at most one text watcher active.
        removeSubscription();

        subscribe = RxTextView.afterTextChangeEvents(mUser.getEditText())
                .map(new Func1<TextViewAfterTextChangeEvent, String>() {
                    @Override
                    public String call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        return textViewAfterTextChangeEvent.editable().toString();
                    }
                })
                .doOnNext((String t) -> {

                    // ignore the initial emission and text set programmatically
                    if (skipNext) {
                        skipNext = false;
                        return;
                    }

                    // Any typed change drops the chosen delegatee and cancels a running search, so
                    // Apply stays disabled until a result is picked.
                    setProfile(null);

                    mUserBo.cancelFindUser();

                    // Fewer than two characters closes and empties the list and shows the required
                    // error. Otherwise the list is opened if needed, the adapter's indexes are
                    // cleared and it is asked for the next page.
                    if (TextUtils.isEmpty(t) || t.length() < 2) {

                        hideResults();

                        mAdapter.clearContent();

                        mUser.setError(getString(R.string.str_delegation_required_delegatee));

                    } else {

                        showResults();

                        mAdapter.clearIndexes();

                        mAdapter.loadNextPage();
                    }

                })
                .subscribe();

    }

    private void showResults() {
        // The popup is built and shown only when none is open; later calls while it is showing do
        // nothing.
        if (window == null) {

            // window
            RecyclerView resultsView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.content_search_results, null);

            // setup our recycler view
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            resultsView.setLayoutManager(linearLayoutManager);
            // When scrolling stops with the adapter's last item visible, the next page is
            // requested: with 20 items, a last visible position of 19 triggers it.
            resultsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {

                        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                        if (lastVisibleItemPosition == mAdapter.getItemCount() - 1) {
                            mAdapter.loadNextPage();
                        }
                    }
                }
            });
            resultsView.setAdapter(mAdapter);
            resultsView.addItemDecoration(new DividerItemDecoration(getActivity()));

            // Any vertical scroll of the list hides the keyboard.
            resultsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy != 0) {
                        View view = getView();
                        if (view != null) {
                            Globals.hideKeyboard(view);
                        }
                    }
                }
            });

            // window setup
            window = new PopupWindow(resultsView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable and INPUT_METHOD_NEEDED, so the name field keeps focus and the
            // keyboard while the list is open.
            window.setFocusable(false);
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

            // show
            PopupWindowCompat.showAsDropDown(window, mUser, 0, 0, Gravity.BOTTOM);
        }
    }

    private void hideResults() {
        if (window != null) {
            window.dismiss();
            // Clearing the field lets the next showResults build a new popup and tells onClose
            // that nothing is open.
            window = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the search, the text watcher, the popup and any delayed search, so none of them
        // run against a torn-down view.
        mUserBo.cancelFindUser();

        removeSubscription();

        hideResults();

        removeSearchDelay();
    }

    private void removeSubscription() {
        if (subscribe != null) {
            if (!subscribe.isUnsubscribed()) {
                subscribe.unsubscribe();
            }
            subscribe = null;
        }
    }

    private void updateEnabled(boolean value) {

        mStart.getCheckBox().setEnabled(value);
        mEnd.getCheckBox().setEnabled(value);

        // A picker is usable only while delegation is on and its side is not marked open-ended.
        mStartPicker.setEnabled(value && !mStart.getCheckBox().isChecked());
        mEndPicker.setEnabled(value && !mEnd.getCheckBox().isChecked());

        EditText editText = mUser.getEditText();

        editText.setEnabled(value);

        if (!value) Globals.hideKeyboard(editText);

        if (value) {
            // The section in mContainer is shown only while delegation is on.
            mContainer.setVisibility(LinearLayout.VISIBLE);
        } else {
            mContainer.setVisibility(LinearLayout.GONE);
        }

        // Turning on without a delegatee shows the required error; turning off clears the error
        // and closes the popup.
        if (value) {
            if (mDelegation.getDelegateeId() == null) {
                mUser.setError(getString(R.string.str_delegation_required_delegatee));
            }
        } else {
            mUser.setError(null);
            hideResults();
        }

        checkButtons();
    }

    @Override
    public boolean onClose(String requestedScreen, Bundle args) {
        // Returns true, consuming the close, only while the results popup is open: it then cancels
        // the search, empties the list, closes the popup and drops a delayed search. Otherwise
        // false lets the close go ahead.
        boolean consumed;

        if (window != null) {
            mUserBo.cancelFindUser();
            mAdapter.clearContent();
            hideResults();
            removeSearchDelay();
            consumed = true;
        } else {
            consumed = false;
        }

        return consumed;
    }

    private void removeSearchDelay() {
        if (mDelayCallback != null) {
            mDelayHandler.removeCallbacks(mDelayCallback);
            mDelayCallback = null;
        }
    }

    @Override
    public void download(int pageSize, int pageIndex, RequestHandler<SearchResultDTO<Person>> requestHandler) {

        // Each call cancels the search still waiting and posts a new one, so quick typing sends
        // one request once the calls stop for DateTimeUtils.SECOND.
        removeSearchDelay();

        // The query text is read when the callback runs, not when download is called.
        mDelayCallback = () ->

                mUserBo.findUser(mUser.getEditText().getText().toString(), pageSize, pageIndex, new RequestHandler<PeopleResult>() {
                    @Override
                    public void onSuccess(PeopleResult result) {

                        // An empty first page hides and clears the list. An empty later page keeps
                        // the results already shown.
                        if (result.getResult().isEmpty() && pageIndex == 1) {

                            hideResults();

                            mAdapter.clearContent();

                            // The no-results message replaces any other field error.
                            mUser.setError(SettingsDelegationScreen.this.getString(R.string.str_no_results_no_items_to_display));

                        } else {

                            // While results are listed, the field keeps the required-delegatee
                            // error until one is picked.
                            mUser.setError(getString(R.string.str_delegation_required_delegatee));

                            mAdapter.addContent(result);
                        }


                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Failures are passed on to the caller's handler.
                        requestHandler.onError(error);
                    }

                });

        mDelayHandler.postDelayed(mDelayCallback, DateTimeUtils.SECOND);
    }

    @Override
    public final void onItemClick(View view, int position) {

        // Adapter positions count header rows first: with one header, position 3 maps to content
        // index 2. Positions outside the content list are ignored.
        int index = position - mAdapter.getHeaderList().size();

        List<Person> list = mAdapter.getContentList();

        if (index >= 0 && index < list.size()) {

            // get selected
            final Person item = list.get(index);

            hideResults();

            mAdapter.clearContent();

            mUserBo.cancelFindUser();


            // Set before setText, so the text change this causes is skipped and does not clear the
            // profile set below.
            skipNext = true;
            mUser.setText(item.getName());
            mUser.setError(null);
            // Puts the caret at the end of the chosen name.
            mUser.getEditText().setSelection(item.getName().length());

            setProfile(item);
        }

    }

    private void setProfile(Person profile) {
        // Stores the person's id, or null to clear it, and then rechecks Apply.
        mDelegation.setDelegateeId(profile == null ? null : profile.getId());
        checkButtons();
    }

    private void checkButtons() {
        boolean b = validateButtons();
        mPositive.setEnabled(b);
    }

    /**
     * With delegation on, Apply needs a delegatee and a picked date on each side that is not
     * marked open-ended; with delegation off it is always allowed. Date order is checked only on
     * click.
     */
    private boolean validateButtons() {
        boolean b;

        if (mEnabled.getCheckBox().isChecked()) {

            if (mDelegation.getDelegateeId() == null) {
                b = false;
            } else if (!mEnd.getCheckBox().isChecked() && mEndPicker.getDate() == null) {
                b = false;
            } else if (!mStart.getCheckBox().isChecked() && mStartPicker.getDate() == null) {
                b = false;
            } else {
                b = true;
            }

        } else {
            b = true;
        }

        return b;
    }
}
