/*
 * Walks the user through one page per entry of the container's explicit list, letting them tick
 * which instances of each service to remove, then passes every ticked instance plus the
 * container's implicit list to the panel helper. setPage is the one place that moves between
 * pages: it relabels the buttons, loads the page's icon and title, swaps the adapter content and
 * re-subscribes to the adapter's selection events. The flags mAllSelected and mAnySelected are
 * shared by item clicks, that subscription and the check-all menu action. They decide whether the
 * positive button is enabled.
 */
package com.quanenix.servicestore.modules.panel.ui.screen.variants;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResButton;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.panel.bean.PanelCancelInstance;
import com.quanenix.servicestore.modules.panel.bean.PanelInstance;
import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.bean.PanelServiceInstances;
import com.quanenix.servicestore.modules.panel.ui.adapter.PanelInstanceAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelInstanceViewHolder;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PanelSelectInstancesScreen extends BaseListScreen<PanelInstanceAdapter, PanelInstanceViewHolder, PanelInstance> implements InjectedScreen {

    @Inject
    @Named("SCREEN_ARG_PANEL_ID")
    protected String panelId;

    @Inject
    @Named("SCREEN_ARG_SERVICE_IDS")
    protected List<String> mServices;

    @Inject
    @Named("SCREEN_ARG_PEOPLE_IDS")
    protected List<String> mPeople;

    @Inject
    @Named("SCREEN_ARG_PANEL_INSTANCES")
    protected PanelInstancesContainer mInstances;

    @Inject
    @Named("SCREEN_ARG_PANEL_DEFAULT_ICON_TITLE")
    protected int defaultIconTitle;

    @Inject
    @Named("SCREEN_ARG_PANEL_DEFAULT_ICON_LIST")
    protected int defaultListIconRes;

    @Inject
    @Named("SCREEN_ARG_DOUBLE_BACK")
    protected boolean mDoubleBack;

    @Inject
    protected PanelHelper mPanelHelper;

    @BindView(R.id.btn_positive)
    protected Button mPositive;

    @BindView(R.id.btn_negative)
    protected Button mNegative;

    @BindView(R.id.btn_neutral)
    protected Button mNeutral;

    @BindView(R.id.niv_icon)
    protected NetworkImageView mIcon;

    @BindView(R.id.tv_name)
    protected TextView mTitle;

    private CompositeSubscription compositeSubscription;

    /**
     * Current page in the explicit list; -1 means no page is shown yet, so the first setPage(0) is
     * not rejected as a repeat. mTotal is the page count, fixed in onCreate.
     */
    private int mIndex = -1;
    private int mTotal = 0;

    /**
     * Derived from the current page's selectable items only; updateSelected recomputes both, while
     * the check-all action flips them directly.
     */
    private boolean mAllSelected = false;
    private boolean mAnySelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setPage accepts indexes 0 to mTotal - 1 only, so with 3 services the pages are 0, 1 and
        // 2.
        mTotal = this.mInstances.getExplicitList().size();
        getAdapter().setDefaultIcon(defaultListIconRes);
        setHasOptionsMenu(true);
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_panel_instances;
    }

    @Override
    protected void setContent() {
        // Replaces the adapter content with the items of the page at mIndex, so mIndex must
        // already point at a valid page.
        getAdapter().setContentList(this.mInstances.getExplicitList().get(mIndex).getItems());
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        mIcon.setDefaultImageResId(this.defaultIconTitle);

        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the button finishes instead of advancing: with 3 pages, mIndex
                // 2 equals mTotal - 1 and removal starts, while on pages 0 and 1 it moves on. With
                // no pages, mIndex stays -1, which also equals mTotal - 1, so removal starts at
                // once.
                if (mIndex == mTotal - 1) {
                    // The removal request covers selections from every page, not only the visible
                    // one, because getSelectedInstances walks the whole container.
                    mPanelHelper.removeServices(getChildFragmentManager(), panelId, mPeople, mServices, getSelectedInstances(), new Runnable() {
                        @Override
                        public void run() {
                            // When the helper runs this callback, the screen is left only if it
                            // was opened with the double-back argument.
                            if (mDoubleBack) {
                                Globals.goBack();
                            }
                        }
                    });
                } else {
                    setPage(mIndex + 1);
                }
            }
        });

        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPage ignores out-of-range indexes, so on page 0 the request for page -1 does
                // nothing.
                setPage(mIndex - 1);
            }
        });

        mNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Globals.goBack();
            }
        });

        ((ResButton) mNegative).setBackgroundColor(ResColor.get(ResColor.ITEM_DEFAULT));

        mPositive.setVisibility(View.VISIBLE);
        mNegative.setVisibility(View.VISIBLE);
        mNeutral.setVisibility(View.VISIBLE);

        compositeSubscription = new CompositeSubscription();
        // Reset before the first setPage so that page 0 is not rejected as the current page; this
        // matters when the view is rebuilt and mIndex still holds the old page.
        mIndex = -1;

        setPage(0);
    }

    protected Observable<PanelInstance> getAdapterObservable() {
        return getAdapter().getObservable();
    }

    /**
     * Drops any earlier subscription before subscribing again, so each page change leaves one
     * listener on the adapter; every emitted item triggers a recount of the flags and a refresh of
     * the positive button.
     */
    protected final void checkButtons() {
        compositeSubscription.clear();

        Subscription subscription = getAdapterObservable().subscribe(new Action1<PanelInstance>() {
            @Override
            public void call(PanelInstance item) {
                updateSelected();
                updateLastPageButton();
            }
        });

        compositeSubscription.add(subscription);
    }

    /**
     * Builds one cancel entry per explicit service group that has at least one selected instance,
     * carrying that group's person and service ids; groups with nothing selected are skipped.
     */
    private List<PanelCancelInstance> getSelectedInstances() {
        List<PanelCancelInstance> list = new ArrayList<>();

        for (PanelServiceInstances serviceInstances : mInstances.getExplicitList()) {
            List<String> ids = new ArrayList<>();

            List<PanelInstance> instances = serviceInstances.getItems();
            for (PanelInstance instance : instances) {
                if (instance.isSelected()) {
                    ids.add(instance.getId());
                }
            }

            if (!ids.isEmpty()) {
                PanelCancelInstance cancel = new PanelCancelInstance();
                cancel.setPersonId(serviceInstances.getPersonId());
                cancel.setServiceId(serviceInstances.getServiceId());
                cancel.setInstanceIds(ids);

                list.add(cancel);
            }
        }

        // Implicit entries are appended whatever the user selected.
        list.addAll(mInstances.getImplicitList());

        return list;
    }

    private void setPage(int index) {
        // Rejects the current index and anything outside 0 to mTotal - 1, so callers can pass
        // neighbouring indexes without their own bounds checks.
        if (index != mIndex && index >= 0 && index < mTotal) {
            mIndex = index;

            // Next on every page but the last, Finish on the last; with a single page Finish shows
            // straight away.
            mPositive.setText(mIndex < mTotal - 1 ? R.string.str_next : R.string.str_finish);
            mNegative.setText(R.string.str_previous);
            // Previous is disabled on the first page only.
            mNegative.setEnabled(mIndex > 0);
            mNeutral.setText(R.string.str_cancel);

            PanelServiceInstances panelServiceInstances = mInstances.getExplicitList().get(mIndex);
            RequestManager.getInstance().loadImage(panelServiceInstances.getIcon(), mIcon);
            mTitle.setText(panelServiceInstances.getTitle());

            // Content is replaced before re-subscribing and recounting, because updateSelected
            // reads the adapter's current list.
            setContent();
            checkButtons();
            updateSelected();
            updateLastPageButton();
        }
    }

    private void updateLastPageButton() {
        // Next or Finish is usable only while at least one selectable item on the current page is
        // selected.
        mPositive.setEnabled(mAnySelected);
    }

    /**
     * Counts only selectable items: any selected one sets mAnySelected and any unselected one
     * clears mAllSelected. With items [selectable selected, selectable unselected, unselectable]
     * the result is any true, all false; with no selectable items, all stays true and any stays
     * false.
     */
    private void updateSelected() {
        mAllSelected = true;
        mAnySelected = false;

        List<PanelInstance> list = getAdapter().getContentList();

        for (PanelInstance panelInstance : list) {
            if (panelInstance.isSelectable()) {
                if (!panelInstance.isSelected()) {
                    mAllSelected = false;
                } else {
                    mAnySelected = true;
                }
            }
        }
    }

    @Override
    protected void onItemClick(PanelInstance item, int pos) {
        // The holder is null when the row is not laid out; then no toggle happens, but the flags
        // are still recomputed.
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(pos);
        if (holder instanceof PanelInstanceViewHolder) {
            ((PanelInstanceViewHolder) holder).mSelected.performClick();
        }
        updateSelected();
        updateLastPageButton();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_service_instances, menu);
        BrandingBo.getInstance().applyMenuItemStyle(menu, R.id.action_check_all);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                Globals.goBack();
                break;

            default:
                result = handleMenuClick(item);
                break;
        }

        return result;
    }

    /**
     * Returns false for ids it does not handle, so the menu event is reported as unconsumed.
     */
    private boolean handleMenuClick(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.action_check_all:
                List<PanelInstance> items = getAdapter().getContentList();

                if (items != null) {
                    // Toggles from the last computed state: if every selectable item is already
                    // selected this clears them all, otherwise it selects them all.
                    mAllSelected = !mAllSelected;
                    for (PanelInstance panelInstance : items) {
                        if (panelInstance.isSelectable()) {
                            panelInstance.setSelected(mAllSelected);
                        }
                    }

                    getAdapter().notifyDataSetChanged();

                    // Set from the toggle rather than recounted, then used to enable or disable
                    // the positive button.
                    mAnySelected = mAllSelected;

                    updateLastPageButton();
                }
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribes once and nulls the field; onInitView creates a new one when the view is
        // rebuilt.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }
}
