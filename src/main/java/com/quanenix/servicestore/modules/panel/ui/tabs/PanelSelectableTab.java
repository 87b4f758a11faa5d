/*
 * Base for panel tabs that show a paged list of selectable items and switch the action buttons on
 * or off as the selection changes. onInitView disables the buttons, creates the subscription
 * container and the adapter data-change stream, and hooks an adapter observer that refreshes the
 * empty-state label. checkButtons must run after onInitView because it uses that container and
 * that stream. It merges item events, data changes and visibility pulses into one any-selected
 * flag and sends it to the injected listener. onDestroyView undoes the view hooks, and onDestroy
 * ends the adapter's own subscriptions.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerViewAdapter;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.ui.screen.BasePagedListScreen;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.data.SearchResultDTO;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;

import dagger.InjectedScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.RxComposite;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class PanelSelectableTab<T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder<V>, V extends Serializable & SelectableItem>
    extends BasePagedListScreen<T, U, V> implements InjectedScreen {
  @Inject
  @Named("SCREEN_ARG_PANEL_CHECK_LISTENER")
  protected OnDataSelectedListener onDataSelectedListener;
  @BindView(R.id.tv_empty)
  protected TextView mEmptyView;
  private RecyclerView.AdapterDataObserver adapterDataObserver;

  private CompositeSubscription compositeSubscription;

  private Observable<T> mDataChangesObservable;

  /**
   * Emits a pulse whenever the tab becomes visible with a view, so checkButtons re-checks the
   * selection even when no item or data event occurred.
   */
  private PublishSubject<Boolean> mInitSubject = PublishSubject.create();

  private Observable<Boolean> mInitObservable = mInitSubject.asObservable();

  public PanelSelectableTab() {
    mInitSubject.onNext(true);
  }

  @Override
  protected int getViewResource() {
    return R.layout.screen_tab_list;
  }

  @Override
  public int getTitle() {
    return 0;
  }

  /**
   * Walks the whole adapter content list in order and keeps the ids of selected items; returns an
   * empty list, not null, when nothing is selected.
   */
  public final List<String> getSelectedIds() {
    List<String> selectedIds = new ArrayList<>();

    List<V> items = getAdapter().getContentList();
    for (V item : items) {
      if (item.isSelected()) {
        selectedIds.add(item.getId());
      }
    }

    return selectedIds;
  }

  /**
   * Same scan as getSelectedIds, but it returns the item objects themselves in adapter order.
   */
  public final List<V> getSelectedItems() {
    List<V> selectedItems = new ArrayList<>();

    List<V> items = getAdapter().getContentList();
    for (V item : items) {
      if (item.isSelected()) {
        selectedItems.add(item);
      }
    }

    return selectedItems;
  }

  @Override
  public void onInitView(View view, @Nullable Bundle savedInstanceState) {
    super.onInitView(view, savedInstanceState);

    // The buttons start disabled until checkButtons reports a selected item.
    setButtonsEnabled(false);

    compositeSubscription = new CompositeSubscription();

    mDataChangesObservable = RxRecyclerViewAdapter.dataChanges(getAdapter());
    // Only onChanged is overridden, so the empty label is refreshed on full data-set notifications
    // here and on loaded pages through the setContent overrides.
    adapterDataObserver = new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
        updateResultStatus();
      }
    };
    getAdapter().registerAdapterDataObserver(adapterDataObserver);
  }

  @Override
  protected void setContent() {
    super.setContent();
    updateResultStatus();
  }

  @Override
  protected void setContent(SearchResultDTO<V> result) {
    super.setContent(result);
    updateResultStatus();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Unregistering and nulling lets a recreated view register a single fresh observer in
    // onInitView instead of adding a second one to the same adapter.
    if (adapterDataObserver != null) {
      getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
      adapterDataObserver = null;
    }

    // The field is left null afterward, so checkButtons depends on onInitView having created a new
    // container first.
    if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
      compositeSubscription.unsubscribe();
      compositeSubscription = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    T adapter = getAdapter();
    if (adapter != null) {
      // The adapter's own subscriptions are ended here rather than in onDestroyView, so they last
      // across view recreation.
      adapter.getCompositeSubscription().unsubscribe();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // The view check skips pulses that arrive before onInitView has run.
    if (isVisibleToUser && getView() != null) {
      mInitSubject.onNext(true);
    }
  }

  public void setButtonsEnabled(boolean b) {
    onDataSelectedListener.onDataSelected(b);
  }

  protected final void checkButtons() {
    // Clearing first drops any earlier merged subscription, so repeated calls leave exactly one
    // active.
    compositeSubscription.clear();

    // Every event from any of the three sources triggers a new scan: items [unselected, selected]
    // give true at the second item, and an empty or null list gives false.
    Observable<Boolean> subscription = Observable.merge(getAdapterObservable(), mDataChangesObservable, mInitObservable).map(o -> {
      List<V> items = getAdapter().getContentList();
      if (items != null && !items.isEmpty()) {
        for (V item : items) {
          if (item.isSelected()) {
            return true;
          }
        }
      }
      return false;
    });

    // Each recomputed flag is sent to the listener, even when it matches the previous value.
    final Subscription subscribe = subscription.subscribe(this::setButtonsEnabled);

    compositeSubscription.add(subscribe);
  }

  /**
   * Hides the label while refreshing and shows it only when not refreshing and the total count is
   * zero; refreshing with 0 items hides it, while 0 items without a refresh shows the no-items
   * text.
   */
  private void updateResultStatus() {
    int message = getEmptyMessage();
    if (message > 0) {
      boolean refreshing = getRefreshLayout().isRefreshing();
      int numberOfElements = getTotalItemCount();
      if (refreshing) {
        mEmptyView.setVisibility(View.GONE);
      } else if (numberOfElements == 0) {
        mEmptyView.setText(message);
        mEmptyView.setVisibility(View.VISIBLE);
      } else {
        mEmptyView.setVisibility(View.GONE);
      }
    } else {
      mEmptyView.setVisibility(View.GONE);
    }
  }

  /**
   * Final and fixed to one string, so subclasses cannot supply their own empty message.
   */
  @StringRes
  protected final int getEmptyMessage() {
    return R.string.str_panel_no_items;
  }

  /**
   * Subclasses supply the adapter's item event stream; any emission triggers a selection rescan in
   * checkButtons.
   */
  protected abstract Observable<V> getAdapterObservable();
}
