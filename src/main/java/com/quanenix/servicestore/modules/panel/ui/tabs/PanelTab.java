/*
 * Shows a panel's selectable items with two action buttons that stay disabled until at least one
 * item is selected, and opens the next screen with the selected items when either button is
 * pressed. onCreate builds the message receiver and the adapter's data-change observable.
 * onInitView wires the buttons and calls initButtonsCheck, which combines that observable with the
 * subclass's item observable, so onCreate must run first. setContent rebuilds the same check after
 * each load. A broadcast refresh action calls refreshContent, and the destroy callbacks release
 * the subscriptions and the receiver. Subclasses supply the next screen URL, the bundle key for
 * the selection and the item observable.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerViewAdapter;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.app.BaseMessageReceiver;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.data.SearchResultDTO;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.service.ui.CardsTab;

import dagger.InjectedScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.RxComposite;
import rx.RxItem;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class PanelTab<T extends BaseListScreenAdapter<U, V> & RxItem<V> & RxComposite, U extends ResViewHolder<V>, V extends Serializable & SelectableItem> extends CardsTab<T, U, V> implements InjectedScreen, BaseMessageReceiver.MessageHandler {

    @Inject
    PanelBo panelBo;
    @BindView(R.id.btn_positive)
    Button mPositive;
    @BindView(R.id.btn_negative)
    Button mNegative;
    @BindView(R.id.btn_neutral)
    Button mNeutral;
    /**
     * Emits the adapter when its data changes. It is set in onCreate and read by initButtonsCheck,
     * so it is null until onCreate has run.
     */
    private Observable<T> mDataChangesObservable;

    /**
     * The subscription reference.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * The argument: the panel ID.
     */
    @Inject
    @Named("SCREEN_ARG_PANEL_ID")
    protected String mPanelId;

    /**
     * Called when view clicked; opens the next screen with the selected items.
     */
    protected View.OnClickListener onClickListener = v -> {
        // Keeps every item whose isSelected() is true, in list order. With a null or empty list,
        // or no item selected, the click does nothing.
        final ArrayList<V> selectedList = new ArrayList<>();
        final List<V> contentList = getAdapter().getContentList();
        if (contentList != null && contentList.size() != 0) {
            for (V item : contentList) {
                if (item.isSelected()) {
                    selectedList.add(item);
                }
            }
            if (selectedList.size() != 0) {
                // Cleared only when a screen is actually requested, so a click with no selection
                // leaves it unchanged.
                destroyOnClose = false;
                final Bundle bundle = new Bundle();
                bundle.putString("SCREEN_ARG_PANEL_ID", mPanelId);
                // True for the positive button and false for the negative one, so the next screen
                // can tell which was pressed.
                bundle.putBoolean("SCREEN_ARG_PANEL_REQUEST_RETURN", v.getId() == R.id.btn_positive);
                // The key comes from the subclass through getSelectedArg, and the value is the
                // ArrayList of selected items, which is Serializable.
                bundle.putSerializable(getSelectedArg(), selectedList);
                Globals.requestScreen(getNextScreenUrl(), bundle);
            }
        }
    };
    private BaseMessageReceiver mMessageReceiver;

    @Override
    protected int getViewResource() {
        return R.layout.screen_panel_tab_list;
    }

    @Override
    public void onInitView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // On tablets the neutral button is INVISIBLE and keeps its space in the row; elsewhere it
        // is GONE and takes no space.
        mNeutral.setVisibility(Globals.isTablet() ? View.INVISIBLE : View.GONE);
        mPositive.setText(R.string.str_panel_request);
        mNegative.setText(R.string.str_panel_remove);
        // Both buttons share one listener, which tells them apart by view id.
        mPositive.setOnClickListener(onClickListener);
        mNegative.setOnClickListener(onClickListener);
        // A fresh container is made for each view because onDestroyView unsubscribes and drops the
        // old one; initButtonsCheck needs it to exist.
        compositeSubscription = new CompositeSubscription();
        initButtonsCheck();
        // Sends a null item after initButtonsCheck has subscribed. If the subclass's item
        // observable reads this subject, combineLatest gets its first value from that side and can
        // compute the initial button state.
        getAdapter().getPublishSubject().onNext(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes this tab as its MessageHandler, so getEventFilter and handleMessage are called
        // back through it. It lives until onDestroy drops it.
        mMessageReceiver = new BaseMessageReceiver(this);
        mDataChangesObservable = RxRecyclerViewAdapter.dataChanges(getAdapter());
    }

    @Override
    public void onPause() {
        super.onPause();
        mMessageReceiver.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMessageReceiver.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The container may already be unsubscribed or null. Once it is nulled, initButtonsCheck
        // needs onInitView to create a new one first.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMessageReceiver.onDestroy();
        mMessageReceiver = null;
        final T adapter = getAdapter();
        if (adapter != null) {
            // Releases the adapter's own subscriptions, which are separate from the button-check
            // container cleared in onDestroyView.
            adapter.getCompositeSubscription().unsubscribe();
        }
    }

    @Override
    public IntentFilter getEventFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // The only action this tab listens for; handleMessage reloads the list when it arrives.
        intentFilter.addAction("action.com.quanenix.servicestore.refresh.list");
        return intentFilter;
    }

    @Override
    public void handleMessage(@NonNull Intent intent, @NonNull Bundle extras) {
        switch (intent.getAction()) {
            case "action.com.quanenix.servicestore.refresh.list":
                refreshContent();
                break;
            default:
                // Any other action is ignored.
                break;
        }
    }

    @Override
    public boolean isDestroyable() {
        return false;
    }

    @Override
    public boolean canRemoveDuplicateMessages() {
        return true;
    }

    /**
     * Gets the used next screen URL.
     */
    protected abstract String getNextScreenUrl();

    /**
     * Gets the used selected arg.
     */
    protected abstract String getSelectedArg();

    /**
     * Sets buttons enabled state.
     */
    public void setButtonsEnabled(boolean enabled) {
        // Only the positive and negative buttons follow the selection; the neutral button is left
        // as it is.
        mPositive.setEnabled(enabled);
        mNegative.setEnabled(enabled);
    }

    /**
     * Init the buttons check: the buttons are enabled while any item is selected.
     */
    protected final void initButtonsCheck() {
        // Drops the previous check, so repeated calls (one per setContent) leave a single
        // subscriber driving the buttons.
        compositeSubscription.clear();
        Observable<Boolean> combineLatest = Observable
                .combineLatest(getAdapterObservable(), mDataChangesObservable, (changedItem, adapter) -> {
                    final List<V> contentList = adapter.getContentList();
                    if (contentList != null && !contentList.isEmpty()) {
                        for (V item : contentList) {
                            if (item.isSelected()) {
                                // Stops at the first selected item. For example, with items
                                // unselected, selected, unselected, the result is true after
                                // checking the second item.
                                return true;
                            }
                        }
                    }
                    return false;
                }).distinctUntilChanged();
        Subscription subscribe = combineLatest.subscribe(this::setButtonsEnabled);
        compositeSubscription.add(subscribe);
    }

    @Override
    protected void setContent(SearchResultDTO<V> result) {
        super.setContent(result);
        // Rebuilt after each new result so the button state is computed against the refreshed
        // content.
        initButtonsCheck();
    }

    /**
     * Gets the adapter observable.
     */
    protected abstract Observable<V> getAdapterObservable();
}
