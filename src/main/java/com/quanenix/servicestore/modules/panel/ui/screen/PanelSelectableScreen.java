/*
 * Base for list screens where the user ticks panel entries and then either requests or removes
 * them for one panel; the injected mRequest flag picks the mode. onInitView sets up the one action
 * button for that mode and registers an adapter observer that redraws the empty message. It then
 * calls checkButtons, whose subscription enables the action button only while at least one adapter
 * item is selected. Subclasses supply the item stream, ids, icons and the selected people and
 * services that the button handlers pass to PanelHelper. onInitView must run before checkButtons,
 * which uses the subscription set it creates; onDestroyView undoes the observer and the
 * subscriptions.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerViewAdapter;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.ui.screen.BasePagedListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.data.SearchResultDTO;
import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.InjectedScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.RxComposite;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * T is the list adapter, which must also be an RxComposite; V items are Serializable and expose
 * isSelected and getId, which every selection scan here relies on.
 */
public abstract class PanelSelectableScreen<T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder,
		V extends Serializable & SelectableItem> extends BasePagedListScreen<T, U, V>
        implements InjectedScreen {

	@BindView(R.id.tv_empty)
	protected TextView mEmptyView;

	@BindView(R.id.btn_positive)
	Button mPositive;

	@BindView(R.id.btn_negative)
	Button mNegative;

	@BindView(R.id.btn_neutral)
	Button mNeutral;

	/**
	 * Kept so onDestroyView can unregister the same instance that was registered.
	 */
	private RecyclerView.AdapterDataObserver adapterDataObserver;
	/**
	 * Holds the button-state subscription; it is cleared on each checkButtons call and
	 * unsubscribed in onDestroyView.
	 */
	private CompositeSubscription compositeSubscription;
	/**
	 * Emits the adapter on each data change; built once per view in onInitView and combined in
	 * checkButtons.
	 */
	private Observable<T> mDataChangesObservable;

	@Inject
	@Named("SCREEN_ARG_PANEL_ID")
	protected String panelId;

	@Inject
	@Named("SCREEN_ARG_SERVICES")
	@Nullable
	protected List<Service> mServices;

	@Inject
	@Named("SCREEN_ARG_PEOPLE")
	@Nullable
	protected List<Person> mPeople;

	/**
	 * True selects request mode (positive button only); false selects remove mode (negative button
	 * only).
	 */
	@Inject
	@Named("SCREEN_ARG_PANEL_REQUEST_RETURN")
	protected boolean mRequest;

	@Inject
	protected PanelBo mPanelBo;

	@Inject
	protected PanelHelper mPanelHelper;

	protected List<String> mIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onInitView(View view, @Nullable Bundle savedInstanceState) {
		super.onInitView(view, savedInstanceState);

		// get all active (selected) items
		mIds = initIds();

		// INVISIBLE keeps the neutral slot's space on tablets, while GONE collapses it on phones.
		mNeutral.setVisibility(Globals.isTablet() ? View.INVISIBLE : View.GONE);

		if (mRequest) {

			// set buttons for request
			mNegative.setVisibility(View.GONE);
			mPositive.setText(R.string.str_panel_request);
			// Starts disabled; the enable steps at the end of onInitView turn it on once an item
			// is selected.
			mPositive.setEnabled(false);

			mPositive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the subclass-provided people and service ids for this panel to
					// PanelHelper; no instances container is built in this mode.
					mPanelHelper.requestServices(getChildFragmentManager(), panelId, true,
							getPeopleIds(), getServiceIds(), null);
				}
			});

		} else {

			// set buttons for remove
			mPositive.setVisibility(View.GONE);
			mNegative.setText(R.string.str_panel_remove);
			// Disabled until a selection exists, as in request mode.
			mNegative.setEnabled(false);

			mNegative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Service> services = getSelectedServices();
					List<Person> people = getSelectedPeople();
					// People and services are gathered first because the instances container is
					// derived from both lists.
					PanelInstancesContainer instances = getSelectedInstances(people, services);

					mPanelHelper.removeServices(PanelSelectableScreen.this, instances, panelId,
							getPeopleIds(), getServiceIds(), getListIcon(), getTitleIcon(), true, null);
				}
			});
		}

		// attach data observers
		compositeSubscription = new CompositeSubscription();
		// Must exist before checkButtons runs, since its combineLatest uses this stream.
		mDataChangesObservable = RxRecyclerViewAdapter.dataChanges(getAdapter());
		adapterDataObserver = new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				// Any full data change re-evaluates whether the empty message should show.
				updateResultStatus();
			}
		};
		getAdapter().registerAdapterDataObserver(adapterDataObserver);

		// set current content
		setContent();

		// update buttons unless content is being refreshed
		if (!getRefreshLayout().isRefreshing()) {
			checkButtons();
			// Sets the state at once, because combineLatest in checkButtons emits nothing until
			// both of its sources have emitted.
			setButtonsEnabled(getButtonsStatus(getAdapter()));
		}
	}

	// add the current active items to the result
	protected final List<String> initIds() {
		// Reads the subclass's initial list rather than the adapter, so the ids reflect the
		// selection at view creation. For example, A (selected), B (not) and C (selected) give
		// ["A", "C"].
		List<? extends SelectableItem> selectableItems = getInitialList();
		List<String> selectedItems = new ArrayList<>();

		for (SelectableItem selectableItem : selectableItems) {
			if (selectableItem.isSelected()) {
				selectedItems.add(selectableItem.getId());
			}
		}

		return selectedItems;
	}

	// get all selected items
	protected ArrayList<V> getSelectedItems() {
		// Scans the adapter's current content, so toggles made since onInitView are included; each
		// call returns a new list.
		List<V> selectableItems = getAdapter().getContentList();
		ArrayList<V> selectedItems = new ArrayList<>();

		for (V selectableItem : selectableItems) {
			SelectableItem item = selectableItem;

			if (item.isSelected()) {
				selectedItems.add(selectableItem);
			}
		}

		return selectedItems;
	}

	// update empty message if content list is empty
	private void updateResultStatus() {
		int emptyStringResource = getEmptyMessage();

		// A resource id of zero or less means the subclass has no empty message, so the text stays
		// hidden.
		if (emptyStringResource > 0) {
			// check if content is being refreshed
			boolean isRefreshing = getRefreshLayout().isRefreshing();
			int itemCount = getTotalItemCount();

			// Refreshing takes precedence over the item count, so the message is not shown while a
			// reload is in progress.
			if (isRefreshing) {
				// hide status text while refreshing
				mEmptyView.setVisibility(View.GONE);

			} else if (itemCount == 0) {
				// no items to show, setUp the message and show the text
				mEmptyView.setText(emptyStringResource);
				mEmptyView.setVisibility(View.VISIBLE);

			} else {
				// hide status text as there are items to show
				mEmptyView.setVisibility(View.GONE);
			}
		} else {
			// hide status text if message is empty
			mEmptyView.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getViewResource() {
		return R.layout.screen_panel_select_items_screen;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
			case android.R.id.home:
				// The home (up) button navigates back through Globals and consumes the event.
				Globals.goBack();
				result = true;
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	public void setButtonsEnabled(boolean enabled) {
		// Both buttons are toggled, even though one of them is hidden in each mode.
		mPositive.setEnabled(enabled);
		mNegative.setEnabled(enabled);
	}

	protected final void checkButtons() {
		// Drops any earlier subscription so repeated calls never leave two streams driving the
		// buttons.
		compositeSubscription.clear();

		// The value from getAdapterObservable is ignored and only triggers a recheck of the
		// adapter. distinctUntilChanged drops repeats, so true, true, false reaches
		// setButtonsEnabled as true, false.
		Observable<Boolean> observable = Observable
				.combineLatest(getAdapterObservable(), mDataChangesObservable,
                        (value, adapter) -> getButtonsStatus(adapter)
				)
				.distinctUntilChanged();

		Subscription sub = observable.subscribe(this::setButtonsEnabled);
		compositeSubscription.add(sub);
	}

	private boolean getButtonsStatus(T t) {

		// Returns true at the first selected item; a null or empty list gives false. For example,
		// [unselected, selected, unselected] stops at the second item.
		boolean result = false;
		List<V> peopleList = t.getContentList();

		if (peopleList != null && !peopleList.isEmpty()) {
			for (V p : peopleList) {
				if (p.isSelected()) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	protected final List<String> getSelectedIds() {
		List<String> selectedIds = new ArrayList<>();
		// Unlike initIds, this reads the adapter's current selection state.
		List<V> contentList = getAdapter().getContentList();

		for (V content : contentList) {
			if (content.isSelected()) {
				selectedIds.add(content.getId());
			}
		}

		return selectedIds;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The null check makes a second call a no-op, and nulling the field avoids unregistering
		// twice.
		if (adapterDataObserver != null) {
			getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
			adapterDataObserver = null;
		}

		// An unsubscribed CompositeSubscription immediately unsubscribes anything added later, so
		// the field is nulled and onInitView builds a fresh one.
		if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
			compositeSubscription.unsubscribe();
			compositeSubscription = null;
		}
	}

	@Override
	protected void setContent() {
		// The base content is set first so the empty-message check sees the new item count.
		super.setContent();
		updateResultStatus();
	}

	@Override
	protected void setContent(SearchResultDTO<V> res) {
		super.setContent(res);
		updateResultStatus();
	}

	/**
	 * Each emission triggers a recheck of the button state in checkButtons.
	 */
	protected abstract Observable<V> getAdapterObservable();
	/**
	 * Source for initIds; its selected items become mIds.
	 */
	protected abstract List<? extends SelectableItem> getInitialList();
	/**
	 * Return 0 for no empty message; a positive string resource is shown when the list is empty
	 * and not refreshing.
	 */
	@StringRes
	protected abstract int getEmptyMessage();
	protected abstract int getListIcon();
	protected abstract int getTitleIcon();
	protected abstract List<Person> getSelectedPeople();
	protected abstract List<Service> getSelectedServices();
	/**
	 * Called with the results of getSelectedPeople and getSelectedServices when the remove button
	 * is pressed.
	 */
	protected abstract PanelInstancesContainer getSelectedInstances(List<Person> people, List<Service> services);
	protected abstract List<String> getPeopleIds();
	protected abstract List<String> getServiceIds();
}
