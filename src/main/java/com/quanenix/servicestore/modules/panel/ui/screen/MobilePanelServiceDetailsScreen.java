/*
 * Shows one service's details inside a panel as a header above four swipeable tabs, and drives a
 * single shared action button from whichever tab is showing. The injected service and panel id
 * feed both the header (name, thumbnail, price, delivery time, ratings) and the argument bundles
 * built for each tab. When the pager changes page, onPageSelected relabels, restyles and rewires
 * the button for the second and third tabs and hides it on the others. Button clicks read the
 * selected people from the fragment on the current page, pass them with this service to the panel
 * helper, and refresh lists afterwards.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.IconTextView;
import com.quanenix.servicestore.core.ui.TabsAdapter;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;
import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelServiceExtendedTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServiceQualifiedTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServiceSubscribersTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServicesPendingTab;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Service/People details for Panel Module
 *
 */
public class MobilePanelServiceDetailsScreen extends TabBaseScreen implements InjectedScreen, OnDataSelectedListener {

    @BindView(R.id.btn_action_primary)
    protected Button mBtnPrimary;

    @BindView(R.id.tv_delivery) //service average delivery time
    protected TextView mDelivery;

    @BindView(R.id.itv_delivery)
    protected IconTextView mDeliveryIcon;

    @BindView(R.id.ll_delivery)
    protected View mHeaderDeliveryContainer;

    @BindView(R.id.rb_header_rating)
    protected RatingBar mHeaderRatingBar;

    @BindView(R.id.tv_total_ratings)
    protected TextView mTotalRatings;

    @BindView(R.id.niv_service_icon)
    protected NetworkImageView mNetworkImageView;

    @BindView(R.id.tv_service_price)
    protected TextView mTvPrice;

    @BindView(R.id.tv_service_name)
    protected TextView mTvServiceName;

    @Inject
    protected PanelHelper mPanelHelper;

    @Inject
    protected PanelBo mPanelBo;

    /**
     * Injected under the same key the tabs read from their bundles. The header code and both
     * button actions dereference it with no null check, so it must be set before onInitView runs.
     */
    @Inject @Named("SCREEN_ARG_PANEL_SERVICE_DETAILS")
    protected Service mService;

    @Inject @Named("SCREEN_ARG_PANEL_ID")
    protected String mPanelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment takes no part in the options menu, so
        // onOptionsItemSelected would never see the home item.
        setHasOptionsMenu(true);
    }

    @Override
    @LayoutRes
    protected int getViewResource() {
        return R.layout.screen_panel_service_details;
    }

    /**
     * The order of the adds fixes the page positions that onPageSelected switches on: 0 about, 1
     * qualified, 2 subscribers, 3 pending. Each tab gets its own Bundle holding the service. Only
     * the qualified and subscribers tabs also get this screen as their listener, and every tab
     * except about gets the panel id.
     */
    @Override
    protected void addTabs(ArrayList<NavigationItem> tabs) {
        Bundle aboutArgs = new Bundle();
        aboutArgs.putSerializable("SCREEN_ARG_PANEL_SERVICE_DETAILS", mService);
        tabs.add(new NavigationItem(PanelServiceExtendedTab.class, R.string.str_about, aboutArgs));

        Bundle qualifiedArgs = new Bundle();
        qualifiedArgs.putSerializable("SCREEN_ARG_PANEL_SERVICE_DETAILS", mService);
        qualifiedArgs.putSerializable("SCREEN_ARG_PANEL_CHECK_LISTENER", this);
        qualifiedArgs.putSerializable("SCREEN_ARG_PANEL_ID", mPanelId);
        tabs.add(new NavigationItem(PanelServiceQualifiedTab.class, R.string.str_qualified, qualifiedArgs));

        Bundle subscribersArgs = new Bundle();
        subscribersArgs.putSerializable("SCREEN_ARG_PANEL_SERVICE_DETAILS", mService);
        subscribersArgs.putSerializable("SCREEN_ARG_PANEL_CHECK_LISTENER", this);
        subscribersArgs.putSerializable("SCREEN_ARG_PANEL_ID", mPanelId);
        tabs.add(new NavigationItem(PanelServiceSubscribersTab.class, R.string.str_subscribers, subscribersArgs));

        Bundle pendingArgs = new Bundle();
        pendingArgs.putSerializable("SCREEN_ARG_PANEL_SERVICE_DETAILS", mService);
        pendingArgs.putSerializable("SCREEN_ARG_PANEL_ID", mPanelId);
        tabs.add(new NavigationItem(PanelServicesPendingTab.class, R.string.str_pending, pendingArgs));
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    /**
     * The home item goes back through Globals and counts as handled; any other item is left to the
     * superclass, whose answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                Globals.goBack();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    @Override
    public void onInitView(View mainView, @Nullable Bundle savedInstanceState) {
        super.onInitView(mainView, savedInstanceState);
        // Fills the header as soon as the views exist.
        onBind();

        // With four tabs and a limit of 3, every other page is within range of any current page
        // (for example, from page 0, pages 1 to 3 are kept), so no tab fragment is torn down while
        // swiping.
        getViewPager().setOffscreenPageLimit(3);

    }

    @Override
    public void onBind() {
        super.onBind();
        initHeader();

    }

    /**
     * The default thumbnail is set before the load starts, so the placeholder shows until the
     * image arrives. The helpers then handle the button, price, delivery row and ratings in turn.
     */
    private void initHeader() {
        mTvServiceName.setText(mService.getName());
        mNetworkImageView.setDefaultImageResId(R.drawable.service_thumbnail);
        RequestManager.getInstance().loadImage(mService.getThumbnailId(), mNetworkImageView);
        initBtn();
        initPrice();
        initDeliveryTime();
        initRatings();
    }

    /**
     * When ratings are off, GONE collapses the stars and the count so they take no space. When
     * they are on, a total of 12 is shown as "(12)" next to the average.
     */
    private void initRatings() {
        if (mService.isRatingEnabled()) {
            mHeaderRatingBar.setVisibility(View.VISIBLE);
            mTotalRatings.setVisibility(View.VISIBLE);
            mHeaderRatingBar.setRating(mService.getAverageRating());
            mTotalRatings.setText("(" + mService.getTotalRatings() + ")");
        } else {
            mHeaderRatingBar.setVisibility(View.GONE);
            mTotalRatings.setVisibility(View.GONE);
        }

    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a service with no cost shows the free
     * label instead of a blank field.
     */
    private void initPrice() {
        String cost = mService.getCost();
        mTvPrice.setText(TextUtils.isEmpty(cost) ? getActivity().getString(R.string.str_service_cost_free) : cost);
    }

    /**
     * Only makes the button clickable. Its label, visibility and listener are set per page in
     * onPageSelected.
     */
    private void initBtn() {
        mBtnPrimary.setClickable(true);
    }

    /**
     * A null or non-positive average hides the whole row. For example, 45 seconds shows the
     * less-than-a-minute string, and 5400 seconds is passed to DateTimeUtils.formatDuration.
     */
    private void initDeliveryTime() {
        // The icon glyph is set on every call, even when the row ends up hidden.
        this.mDeliveryIcon.setText("\uf0d1");
        Integer averageDeliverySeconds = mService.getAverageDeliverySeconds();
        if(averageDeliverySeconds != null && averageDeliverySeconds > 0) {
            mHeaderDeliveryContainer.setVisibility(View.VISIBLE);
            if(averageDeliverySeconds < 60) {
                mDelivery.setText(R.string.str_service_details_less_than_a_minute);
            }
            else {
                mDelivery.setText(DateTimeUtils.formatDuration(getActivity(), averageDeliverySeconds));
            }
        }
        else {
            mHeaderDeliveryContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void clearPage(BaseListScreen page) {

    }

    /**
     * Positions follow the order in addTabs. The default case covers the about and pending tabs:
     * INVISIBLE keeps the button's space in the layout, and clearing the listener stops a hidden
     * button from firing the previous tab's action.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        BrandingBo brandingBo = BrandingBo.getInstance();
        switch (position) {
            case 1://Qualified tab
                mBtnPrimary.setText(R.string.str_panel_request);
                mBtnPrimary.setVisibility(View.VISIBLE);
                // Uses the accept colour for the request action. The subscribers case uses the
                // decline colour for removal.
                brandingBo.applyButtonStyle(mBtnPrimary, getScreenStyle(), ResColor.get(ResColor.FONT_LIGHT),
                        ResColor.get(ResColor.ACCEPT));

                mBtnPrimary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the people ticked on the current page together with a one-element
                        // list holding this service's id. The Runnable passed in refreshes this
                        // screen's lists.
                        mPanelHelper.requestServices(getChildFragmentManager(), false, mPanelId, true,
                                getSelectedIds(), Collections.singletonList(mService.getId()), new Runnable() {
                                    @Override
                                    public void run() {
                                        Globals.refreshLists(MobilePanelServiceDetailsScreen.this);
                                    }
                                });
                    }
                });
                break;

            case 2://subscribers tab
                mBtnPrimary.setText(R.string.str_panel_remove);
                mBtnPrimary.setVisibility(View.VISIBLE);
                brandingBo.applyButtonStyle(mBtnPrimary, getScreenStyle(), ResColor.get(ResColor.FONT_LIGHT),
                        ResColor.get(ResColor.DECLINE));
                mBtnPrimary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The container is built from the selected Person objects and a
                        // one-element service list, then passed to removeServices together with
                        // the selected ids and the two thumbnail resources.
                        Service service = MobilePanelServiceDetailsScreen.this.mService;
                        List<Service> serviceList = Collections.<Service> singletonList(service);
                        List<Person> selectedItems = getSelectedItems();
                        PanelInstancesContainer panelInstancesContainer = mPanelHelper.getInstancesForPeopleScreen
                                (selectedItems, serviceList);
                        mPanelHelper.removeServices(MobilePanelServiceDetailsScreen.this, panelInstancesContainer,
                                mPanelId, getSelectedIds(),
                                Collections.singletonList(MobilePanelServiceDetailsScreen.this.mService.getId()),
                                R.drawable.user_thumbnail, R.drawable.service_thumbnail,
                                false, () -> Globals.refreshLists(MobilePanelServiceDetailsScreen.this));
                    }
                });
                break;

            default:
                mBtnPrimary.setVisibility(View.INVISIBLE);
                mBtnPrimary.setOnClickListener(null);
                break;
        }

    }


    /**
     * Asks the fragment registered for the current page for its selected ids. If the adapter is
     * missing or the page is not a PanelServicePeopleScreen (the about tab, for example), it
     * returns the shared immutable empty list, so callers must not add to the result.
     */
    private List<String> getSelectedIds() {
        List<String> selectedItems = Collections.emptyList();
        TabsAdapter tabsAdapter = getTabsAdapter();
        if (tabsAdapter != null) {
            Fragment fragment = tabsAdapter.getRegisteredFragment(getViewPager(), getCurrentPageIndex());
            if (fragment != null && fragment instanceof PanelServicePeopleScreen) {
                PanelServicePeopleScreen panelPeopleList = (PanelServicePeopleScreen) fragment;
                selectedItems = panelPeopleList.getSelectedIds();
            }
        }
        return selectedItems;
    }

    /**
     * Same lookup as getSelectedIds, but it returns the Person objects that
     * getInstancesForPeopleScreen needs rather than their ids.
     */
    private List<Person> getSelectedItems() {
        List<Person> selectedItems = Collections.emptyList();
        TabsAdapter tabsAdapter = getTabsAdapter();
        if (tabsAdapter != null) {
            Fragment fragment = tabsAdapter.getRegisteredFragment(getViewPager(), getCurrentPageIndex());
            if (fragment != null && fragment instanceof PanelServicePeopleScreen) {
                PanelServicePeopleScreen panelPeopleList = (PanelServicePeopleScreen) fragment;
                selectedItems = panelPeopleList.getSelectedItems();
            }
        }
        return selectedItems;
    }

    /**
     * Enables the shared button when selected is true and disables it otherwise. The qualified and
     * subscribers tabs receive this screen in their bundles under the listener key.
     */
    @Override
    public void onDataSelected(boolean selected) {
        mBtnPrimary.setEnabled(selected);
    }
}
