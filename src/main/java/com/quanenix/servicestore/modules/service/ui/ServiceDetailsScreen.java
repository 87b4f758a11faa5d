/*
 * Shows one injected Service as a detail page with a header (name, thumbnail, primary action
 * button, price, delivery time), an image strip, an expandable description, ratings and instance
 * counts. onBind runs every init step from the current mServiceDetails. It runs again after a
 * manual refresh from the menu, and again when a change-complete broadcast carries that same
 * Service object. The user's own rating is driven by a small state machine in setStatus: it
 * fetches or saves the rating through ServiceBo, then loads the first page of other ratings. The
 * primary button stores a ServiceActionContainer in its tag, and onClick routes that either to an
 * instance cancel through ServiceHelper or to a global service action.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.app.BaseMessageReceiver;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.ButtonSection;
import com.quanenix.servicestore.core.ui.IconTextView;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnItemClickListener;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.service.bean.Behavior;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServiceInstance;
import com.quanenix.servicestore.modules.service.bean.ServiceInstances;
import com.quanenix.servicestore.modules.service.bean.ServiceRating;
import com.quanenix.servicestore.modules.service.bean.ServiceRatingResult;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;
import com.quanenix.servicestore.modules.service.utils.ServiceActionContainer;
import com.quanenix.servicestore.modules.service.utils.ServiceHelper;
import com.quanenix.servicestore.modules.service.utils.ServiceUtils;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The screen object is itself the primary button's click listener, the message handler for its
 * BaseMessageReceiver and the change listener for the user's rating bar. Those callbacks all read
 * and write the shared mServiceDetails, myRating and mRatingStatus fields.
 */
public class ServiceDetailsScreen extends BaseScreen implements
        InjectedScreen,
        View.OnClickListener,
        BaseMessageReceiver.MessageHandler,
        RatingBar.OnRatingBarChangeListener {
    // region decl
    @BindView(R.id.pb_loading)
    protected View mLoadingView;

    @BindView(R.id.niv_service_icon)
    protected NetworkImageView mNetworkImageView;

    @BindView(R.id.tv_service_name)
    protected TextView mTvServiceName;

    @BindView(R.id.em_description)
    protected ExpandableText mDescription;

    @BindView(R.id.btn_action_primary)
    protected Button mBtnPrimary;

    @BindView(R.id.rv_images)
    protected RecyclerView mImages;

    @BindView(R.id.ll_delivery)
    protected View mHeaderDeliveryContainer;

    @BindView(R.id.itv_delivery)
    protected IconTextView mDeliveryIcon;

    @BindView(R.id.tv_delivery)
    protected TextView mDelivery;

    @BindView(R.id.tv_service_price)
    protected TextView mTvPrice;

    @BindView(R.id.rb_header_rating)
    protected RatingBar mHeaderRatingBar;

    @BindView(R.id.tv_total_ratings)
    protected TextView mTotalRatings;

    @BindView(R.id.rv_ratings)
    protected RecyclerView mRatings;

    @BindView(R.id.rb_my_rating)
    protected RatingBar mRatingBar;

    @BindView(R.id.tv_load_status)
    protected TextView mStatusView;

    @BindView(R.id.btn_ratings_more)
    protected Button mMoreRatings;

    @BindView(R.id.ll_section_description)
    protected View mSectionDescription;

    @BindView(R.id.ll_section_images)
    protected View mSectionImages;

    @BindView(R.id.ll_section_ratings)
    protected View mSectionRatings;

    @BindView(R.id.ll_header_ratings_container)
    protected View mHeaderSectionRatings;

    @BindView(R.id.ll_pending_instances)
    protected View mPendingInstancesContainer;

    @BindView(R.id.tv_pending_instances)
    protected TextView mPendingInstances;

    @BindView(R.id.tv_delivered_instances)
    protected TextView mDeliveredInstances;

    @BindView(R.id.bs_deliveries)
    protected ButtonSection mDeliveries;

    @BindView(R.id.itv_pending_icon)
    protected TextView mPendingIcon;

    /**
     * Issues the service, my-rating, rating-update and ratings-page requests; its detail and
     * ratings requests are cancelled in onDestroyView.
     */
    @Inject
    protected ServiceBo mServiceBo;

    /**
     * Service passed in as the screen argument. A refresh copies new data into this same instance
     * rather than replacing it, because handleMessage compares against it by reference.
     */
    @Inject
    @Named("SCREEN_ARG_SERVICE")
    protected Service mServiceDetails;

    @Inject
    protected ServiceHelper mServiceHelper;

    /**
     * Last rating fetched from or saved to the server; null means none is known and is shown as
     * zero stars.
     */
    private ServiceRating myRating;
    /**
     * Created in onCreate, driven through onResume, onPause and onDestroy, and set to null once
     * destroyed.
     */
    private BaseMessageReceiver mMessageReceiver;

    /**
     * Null until ratings are bound. initRatings sets it back to null on every bind so that the
     * next GET_MY_RATING always goes to the network.
     */
    private RatingStatus mRatingStatus = null;
    /**
     * GET_MY_RATING and UPDATE_MY_RATING mean a request is in flight; the SUCCESS and FAIL values
     * are resting states that onRatingChanged reacts to.
     */
    private enum RatingStatus {
        GET_MY_RATING,
        UPDATE_MY_RATING,
        GET_MY_RATING_SUCCESS,
        GET_MY_RATING_FAIL,
        UPDATE_MY_RATING_FAIL
    }
    // endregion

    // region base life cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the refresh menu item is never created.
        setHasOptionsMenu(true);
        // Passes this screen as handler; getEventFilter decides which broadcast actions reach
        // handleMessage.
        mMessageReceiver = new BaseMessageReceiver(this);
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // Fills all views from mServiceDetails once the base screen has set up the view.
        onBind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending detail and ratings requests when the view goes away, because their
        // callbacks write into this screen's views.
        mServiceBo.cancelDetails();
        mServiceBo.cancelRatings();
    }
    // endregion

    // region layout init
    @Override
    public void onBind() {
        // Each init step reuses existing layout managers and adapters and resets every visibility
        // it controls. That makes onBind safe to call again after a refresh or a broadcast.
        initHeader();
        initImages();
        initDescription();
        initRatings();
        initInstances();
    }

    private void initInstances() {
        // Instance counts appear only when the server level is above 3 and the service allows
        // instances. Otherwise INVISIBLE hides them but keeps their space in the layout.
        if (VersioningUtils.getServerLevel()
                > 3 && mServiceDetails.getAllowInstances()) {
            mPendingInstancesContainer.setVisibility(View.VISIBLE);
            mDeliveredInstances.setVisibility(View.VISIBLE);

            mPendingIcon.setText("\uf252");

            mPendingInstances.setText(
                    String.valueOf(mServiceDetails.getPendingCount())
            );

            // Shown as delivered over maximum; for example, 2 delivered out of 5 reads "2/5".
            mDeliveredInstances.setText(mServiceDetails.getDeliveredCount()
                    + "/"
                    + mServiceDetails.getMaxInstances()
            );
        } else {
            mDeliveredInstances.setVisibility(View.INVISIBLE);
            mPendingInstancesContainer.setVisibility(View.INVISIBLE);
        }

        // The deliveries button depends on a separate flag, getShowInstances, under the same
        // server-level condition.
        if (VersioningUtils.getServerLevel()
                > 3 && mServiceDetails.getShowInstances()) {
            mDeliveries.setVisibility(View.VISIBLE);
            mDeliveries.setText(
                    getString(R.string.str_service_details_deliveries,
                            mServiceDetails.getDeliveredCount()
                    )
            );

            // Opens the instances screen with the same Service object, so changes made there apply
            // to this instance.
            mDeliveries.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SCREEN_ARG_SERVICE", mServiceDetails);
                Globals.requestScreen(
                        "URL_SERVICE_DETAILS_INSTANCES",
                        bundle);
            });

        } else {
            // When hidden, the listener is also cleared so a listener left from an earlier bind
            // cannot fire.
            mDeliveries.setVisibility(View.GONE);
            mDeliveries.setOnClickListener(null);
        }
    }

    private void initHeader() {
        mTvServiceName.setText(mServiceDetails.getName());

        // Volley's NetworkImageView shows this drawable until the thumbnail loads or when it
        // cannot be loaded.
        mNetworkImageView.setDefaultImageResId(R.drawable.service_thumbnail);
        RequestManager.getInstance().loadImage(
            mServiceDetails.getThumbnailId(),
                mNetworkImageView
        );

        initBtn();
        initPrice();
        initDeliveryTime();
    }

    private void initImages() {
        ArrayList<String> list = mServiceDetails.getImages();
        // A null image list is treated as empty, which hides the section further down.
        ArrayList<String> images = list != null ? list : new ArrayList<>();

        // layout manager
        RecyclerView.LayoutManager layoutManager = mImages.getLayoutManager();
        // The horizontal layout manager is created only on the first bind.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.HORIZONTAL,
                    false);
            mImages.setLayoutManager(layoutManager);
        }

        // adapter
        ServiceImagesAdapter adapter = (ServiceImagesAdapter) mImages.getAdapter();
        // The adapter and its click listener are created once. The listener reads getImages() at
        // click time, so it sees the list from the latest refresh.
        if (adapter == null) {
            adapter = new ServiceImagesAdapter(getActivity());
            mImages.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SCREEN_ARG_GALLERY_IMAGES",
                            mServiceDetails.getImages());
                    // The tapped position tells the gallery which image to open first.
                    bundle.putInt("SCREEN_ARG_GALLERY_START_POSITION", position);
                    Globals.requestScreen("navigation.com.quanenix.servicestore.gallery", bundle);
                }
            });
        }
        adapter.setContentList(images);
        adapter.notifyDataSetChanged();

        // With no images the whole section is removed from the layout with GONE.
        if (images.isEmpty()) {
            mSectionImages.setVisibility(View.GONE);
        } else {
            mSectionImages.setVisibility(View.VISIBLE);
        }
    }

    private void initRatings() {
        ServiceRatingsAdapter adapter;

        // layout manager
        adapter  = (ServiceRatingsAdapter) mRatings.getAdapter();
        // A missing adapter marks the first bind: the grid and adapter are built once, and later
        // binds keep them.
        if (adapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                    getSpanCount());
            mRatings.setLayoutManager(layoutManager);

            // Devices that are both tablets and 7-inch tablets get the multiline rating item
            // layout.
            if (Globals.isTablet() && Globals.is7Tablet()) {
                adapter = new ServiceRatingsAdapter(getActivity(), R.layout.li_service_rating_multiline);
            } else {
                adapter = new ServiceRatingsAdapter(getActivity(), R.layout.li_service_rating);
            }

            mRatings.setAdapter(adapter);
            // Stops the ratings grid from scrolling on its own, so it moves with the page.
            mRatings.setNestedScrollingEnabled(false);
        }

        // Opens the full ratings screen; setRatingsList decides whether this button is visible.
        mMoreRatings.setText(R.string.str_show_more);
        mMoreRatings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SCREEN_ARG_SERVICE", mServiceDetails);
                Globals.requestScreen("navigation.com.quanenix.servicestore.service.details.ratings", bundle);
            }
        });

        // set ratings
        if (mServiceDetails.isRatingEnabled()) {
            mHeaderRatingBar.setVisibility(View.VISIBLE);
            mTotalRatings.setVisibility(View.VISIBLE);
            mSectionRatings.setVisibility(View.VISIBLE);
            mHeaderSectionRatings.setVisibility(View.VISIBLE);

            // The header shows the service's average rating and, next to it, the total count in
            // parentheses, e.g. "(12)".
            mHeaderRatingBar.setRating(mServiceDetails.getAverageRating());
            mTotalRatings.setText("(" + mServiceDetails.getTotalRatings() + ")");

            // The rating bar calls onRatingChanged on this screen for each change.
            mRatingBar.setOnRatingBarChangeListener(this);
            // Clearing both fields makes GET_MY_RATING differ from the current status and leaves a
            // null previous status. setStatus then fetches the user's rating again instead of
            // reusing a stale value. For example, after a refresh from GET_MY_RATING_SUCCESS, this
            // reset forces a new request.
            mRatingStatus = null;
            myRating = null;
            setStatus(RatingStatus.GET_MY_RATING);

        } else {
            // When ratings are disabled, every rating view is hidden and the rating state machine
            // is not started.
            mHeaderRatingBar.setVisibility(View.GONE);
            mTotalRatings.setVisibility(View.GONE);
            mSectionRatings.setVisibility(View.GONE);
            mHeaderSectionRatings.setVisibility(View.GONE);
        }
    }

    /**
     * Tablets use 2 columns in portrait and 3 in landscape, the same rule as
     * onConfigurationChanged. Phones take the count from a resource.
     */
    private int getSpanCount() {
        int spanCount = 2;
        if (Globals.isTablet()) {
            if (Globals.getScreenOrientation() ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 3;
            }
        } else spanCount = getResources().getInteger(R.integer.service_ratings_section_column_count);

        return spanCount;
    }

    private void initDescription() {
        String description = mServiceDetails.getDescription();
        // A null or empty description hides the section and clears the expandable text.
        if (TextUtils.isEmpty(description)) {
            mSectionDescription.setVisibility(View.GONE);
            mDescription.clear();
        } else {
            mSectionDescription.setVisibility(View.VISIBLE);
            mDescription.setText(R.string.str_service_description, description, 6);
        }
    }

    private void initPrice() {
        // A null or empty cost is shown as the "free" string.
        String cost = mServiceDetails.getCost();
        mTvPrice.setText(
                TextUtils.isEmpty(cost) ?
                    getActivity().getString(R.string.str_service_cost_free) :
                    cost
        );
    }

    /**
     * Resets the button to visible, clickable and untagged before choosing by state, so nothing
     * left from a previous bind carries over. A state that no case matches keeps these reset
     * values; the click then does nothing, because onClick ignores a null tag.
     */
    private void initBtn() {
        BrandingBo brandingBo = BrandingBo.getInstance();
        mBtnPrimary.setOnClickListener(this);
        mBtnPrimary.setClickable(true);
        mBtnPrimary.setVisibility(View.VISIBLE);
        mBtnPrimary.setTag(null);

        // The state is a string resource id, so the cases compare resource ids.
        switch (mServiceDetails.getStateRes()) {
            case R.string.key_service_state_cancelling:
                mBtnPrimary.setText(R.string.str_service_returning);
                brandingBo.applyButtonStyle(mBtnPrimary,
                        getScreenStyle(),
                        ResColor.get(ResColor.FONT_LIGHT),
                        ResColor.get(ResColor.ITEM_HIGHLIGHT));
                // While cancelling, the button is only a highlighted label and cannot be tapped.
                mBtnPrimary.setClickable(false);
                break;

            case R.string.key_service_state_available:
                // The label follows the request behaviour. Any other behaviour leaves the text
                // unchanged, but the tag still carries the request action.
                if (mServiceDetails.getRequestBehaviorRes() ==
                        R.string.key_service_request_behavior_install) {
                    mBtnPrimary.setText(
                            R.string.str_service_request_behavior_install
                    );
                } else if (mServiceDetails.getRequestBehaviorRes() ==
                        R.string.key_service_request_behavior_request) {
                    mBtnPrimary.setText(
                            R.string.str_service_request_behavior_request
                    );
                }
                brandingBo.applyButtonStyle(mBtnPrimary,
                        getScreenStyle(),
                        ResColor.get(ResColor.FONT_LIGHT),
                        ResColor.get(ResColor.ACCEPT));
                mBtnPrimary.setTag(new ServiceActionContainer(
                        mServiceDetails,
                        "action.com.quanenix.servicestore.service.request"
                ));
                break;

            case R.string.key_service_state_delivered:
                // A delivered service that can be cancelled offers remove with the cancel action.
                // Otherwise the open behaviour decides between an open action and a non-clickable
                // "available" label.
                final boolean isCancellable = mServiceDetails.isCancellable();
                if (isCancellable) {
                    mBtnPrimary.setText(R.string.str_service_remove);
                    brandingBo.applyButtonStyle(mBtnPrimary,
                            getScreenStyle(),
                            ResColor.get(ResColor.FONT_LIGHT),
                            ResColor.get(ResColor.DECLINE));
                    mBtnPrimary.setTag
                            (new ServiceActionContainer(mServiceDetails, "action.com.quanenix.servicestore.service.cancel"));
                } else {
                    Behavior openBehavior = mServiceDetails.getOpenBehavior();
                    if (openBehavior == null) {
                        mBtnPrimary.setText(R.string.str_service_available);
                        brandingBo.applyButtonStyle(mBtnPrimary,
                                getScreenStyle(),
                                ResColor.get(ResColor.FONT_LIGHT),
                                ResColor.get(ResColor.ITEM_DEFAULT));
                        mBtnPrimary.setClickable(false);
                    } else {
                        int type = openBehavior.getTypeRes();
                        // Only a behaviour whose type resource is the open string gets an open
                        // action; any other type falls back to the "available" label.
                        if (type == R.string.str_service_open) {
                            mBtnPrimary.setText(type);
                            brandingBo.applyButtonStyle(mBtnPrimary,
                                    getScreenStyle(),
                                    ResColor.get(ResColor.FONT_LIGHT),
                                    ResColor.get(ResColor.ACCEPT));
                            mBtnPrimary.setTag(new ServiceActionContainer(
                                    mServiceDetails,
                                    "action.com.quanenix.servicestore.service.open"
                            ));
                        } else {
                            mBtnPrimary.setText(R.string.str_service_available);
                            brandingBo.applyButtonStyle(mBtnPrimary,
                                    getScreenStyle(),
                                    ResColor.get(ResColor.FONT_LIGHT),
                                    ResColor.get(ResColor.ITEM_DEFAULT));
                            mBtnPrimary.setClickable(false);
                        }
                    }
                }
                break;

            case R.string.key_service_state_pending:
                // A pending service shows a highlighted label that cannot be tapped.
                mBtnPrimary.setText(R.string.str_service_pending);
                brandingBo.applyButtonStyle(mBtnPrimary,
                        getScreenStyle(),
                        ResColor.get(ResColor.FONT_LIGHT),
                        ResColor.get(ResColor.ITEM_HIGHLIGHT));
                mBtnPrimary.setClickable(false);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change the column count on rotation, using the same 2/3 rule as
        // getSpanCount. Phones keep their resource value.
        if (Globals.isTablet()) {
            GridLayoutManager layoutManager =
                    (GridLayoutManager) mRatings.getLayoutManager();
            layoutManager.setSpanCount(
                newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ?
                        3 :
                        2
        );
        }
    }

    private void initDeliveryTime() {
        mDeliveryIcon.setText("\uf0d1");

        // estimate time
        final Integer duration =
                mServiceDetails.getAverageDeliverySeconds();

        // A null or non-positive average hides the delivery row. For example, 45 seconds shows the
        // "less than a minute" text, while 3600 is passed to formatDuration.
        if (duration != null && duration > 0) {

            mHeaderDeliveryContainer.setVisibility(View.VISIBLE);
            if (duration < 60) {
                mDelivery.setText(R.string.str_service_details_less_than_a_minute);
            } else {
                mDelivery.setText(DateTimeUtils.formatDuration(getActivity(), duration));
            }
        } else mHeaderDeliveryContainer.setVisibility(View.GONE);
    }
    // endregion

    // region handle & send data
    @Override
    public void onClick(View v) {
        // Only a ServiceActionContainer tag is acted on; non-actionable states leave the tag null,
        // so their taps are ignored.
        Object object = v.getTag();
        if (object != null && object instanceof ServiceActionContainer) {
            ServiceActionContainer container = (ServiceActionContainer) object;
            final Service itemService = container.getServiceItem();

            // The cancel action works on the delivered list of the service's first instances
            // entry.
            if (container.getServiceAction().equalsIgnoreCase("action.com.quanenix.servicestore.service.cancel")
            ) {
                ServiceInstances instances = (ServiceInstances) itemService.getInstances().get(0);
                final List<ServiceInstance> selectable = instances.getDelivered();
                // If the service shows instances, selectInstances decides between a direct cancel
                // and the picker screen. Otherwise every selectable delivered instance is marked
                // and they are all cancelled together.
                if (itemService.getShowInstances()) {
                    selectInstances(container, itemService, selectable);
                } else {
                    if (!(selectable == null || selectable.isEmpty())) {
                        for (ServiceInstance item : selectable) {
                            if (item.isSelectable()) {
                                item.setSelected(true);
                            }
                        }
                        // The loading indicator is shown before the cancel request. On completion
                        // the runnable broadcasts a service change with this screen's service and
                        // a true flag.
                        Globals.showLoading();

                        mServiceHelper.cancelServiceInstances(
                                itemService,
                                selectable,
                                new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ARG_SERIALIZABLE",
                                        mServiceDetails);
                                bundle.putBoolean("ARG_BOOLEAN", true);

                                Globals.requestAction(
                                        "action.com.quanenix.servicestore.service.change",
                                        bundle);
                            }
                        });
                    } else {
                        // With no delivered instances, the generic service action runs instead.
                        Globals.requestServiceAction(container);
                    }
                }
            } else {
                // Every action except open shows the loading indicator before it is requested.
                if (!container.getServiceAction()
                        .equalsIgnoreCase("action.com.quanenix.servicestore.service.open")) {
                    Globals.showLoading();
                }
                Globals.requestServiceAction(container);
            }
        }
    }

    private void selectInstances(ServiceActionContainer container,
                                 Service itemService,
                                 List<ServiceInstance> selectable) {
        // A direct cancel needs exactly one delivered instance and a maximum of one. For example,
        // one delivered instance with a maximum of 3 still opens the picker.
        final boolean singleInstance = selectable.size() == 1 &&
                itemService.getMaxInstances() == 1;

        if (singleInstance) {
            ServiceInstance serviceInstance = selectable.get(0);
            // Only a selectable instance is cancelled here; a non-selectable one falls back to the
            // generic service action.
            if (serviceInstance.isSelectable()) {
                serviceInstance.setSelected(true);
                Globals.showLoading();
                mServiceHelper.cancelServiceInstances(
                        mServiceDetails,
                        selectable,
                        new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARG_SERIALIZABLE",
                                mServiceDetails);
                        bundle.putBoolean("ARG_BOOLEAN", true);

                        Globals.requestAction(
                                "action.com.quanenix.servicestore.service.change",
                                bundle);
                    }
                });
            } else {
                Globals.requestServiceAction(container);
            }
        } else {
            showSelectInstancesScreen(itemService);
        }
    }

    private void showSelectInstancesScreen(Service itemService) {
        // Opens the instances screen, where the user picks which instances to act on.
        Bundle bundle = new Bundle();
        bundle.putSerializable("SCREEN_ARG_SERVICE", itemService);
        Globals.requestScreen(
                "URL_SERVICE_DETAILS_INSTANCES",
                bundle);
    }
    // endregion

    // region base screen override
    @Override
    protected int getViewResource() {
        return R.layout.screen_service_details;
    }
    // endregion

    // region Menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_service_details, menu);
        // Applies branding to the refresh item inflated from the menu above.
        BrandingBo.getInstance().applyMenuItemStyle(menu, R.id.action_refresh);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.action_refresh);

        if (item != null) {
            // The refresh item's action view is a TextView. Its text is set and its click listener
            // attached on each menu prepare.
            TextView actionView = (TextView) MenuItemCompat.getActionView(item);
            actionView.setText("\uf021");
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetches the service again. On success, the result is copied into the
                    // existing mServiceDetails so its identity is kept for handleMessage, and then
                    // the screen is rebound.
                    mServiceBo.getService(
                            mServiceDetails.getId(),
                            true,
                            new RequestHandler<Service>() {
                        @Override
                        public void onSuccess(Service result) {
                            ServiceUtils.copyService(result, mServiceDetails);
                            onBind();
                        }
                    });
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button navigates back; other items go to the base class.
                Globals.goBack();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    // endregion

    // region receivers
    @Override
    public void onPause() {
        super.onPause();
        // The receiver is paused and resumed together with the screen.
        mMessageReceiver.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMessageReceiver.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMessageReceiver.onDestroy();
        // Released after destroy; the receiver must not be used after this.
        mMessageReceiver = null;
    }

    @Override
    public IntentFilter getEventFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Only the change-complete broadcast is handled.
        intentFilter.addAction("action.com.quanenix.servicestore.service.change.complete");
        return intentFilter;
    }

    @Override
    public boolean isDestroyable() {
        return false;
    }

    @Override
    public void handleMessage(@NonNull Intent intent,
                              @NonNull Bundle bundle) {
        // Switches on the action string.
        switch (intent.getAction()) {
            case "action.com.quanenix.servicestore.service.change.complete":
                Service item = (Service) bundle.getSerializable("ARG_SERIALIZABLE");
                boolean isSuccessful = bundle.getBoolean("ARG_BOOLEAN");

                // Reference comparison means only a broadcast carrying this very Service object
                // rebinds the screen, which is why the refresh copies into it.
                if (item == mServiceDetails) {
                    onBind();
                    // When refreshService returns true for this result, the description's pending
                    // work is cancelled.
                    if (mServiceHelper.refreshService(isSuccessful, mServiceDetails)) {
                        mDescription.cancel();
                    }
                }
                break;
        }
    }

    @Override
    public boolean canRemoveDuplicateMessages() {
        return true;
    }
    // endregion

    // region building rating bar
    @Override
    public void onRatingChanged(RatingBar ratingBar,
                                float rating,
                                boolean fromUser) {
        // Only user taps are handled. The code's own setRating calls report fromUser false and are
        // ignored here.
        if (fromUser) {
            // While a request is in flight (GET_MY_RATING or UPDATE_MY_RATING) taps do nothing.
            // The float rating is cast down, so 3.5 stars becomes 3.
            switch (mRatingStatus) {
                case GET_MY_RATING_SUCCESS:
                    setStatus(RatingStatus.UPDATE_MY_RATING, (int) rating);
                    break;

                case GET_MY_RATING_FAIL:
                    // A tap after a failed fetch requests the user's rating from the server again.
                    setStatus(RatingStatus.GET_MY_RATING);
                    break;

                case UPDATE_MY_RATING_FAIL:
                    setStatus(RatingStatus.UPDATE_MY_RATING, (int) rating);
                    break;
            }
        }
    }

    /**
     * Uses -1 as the rating for states that send no rating.
     */
    private void setStatus(RatingStatus ratingStatus) {
        setStatus(ratingStatus, -1);
    }

    private void setStatus(RatingStatus ratingStatus, final int rating) {
        // Repeating the current status does nothing, and no change is made once the screen has no
        // activity, for example when a late network callback arrives.
        if (ratingStatus != mRatingStatus && getActivity() != null) {

            // Saved before the overwrite so GET_MY_RATING can choose between fetching and reusing
            // myRating.
            final RatingStatus previousStatus = mRatingStatus;
            mRatingStatus = ratingStatus;

            switch (mRatingStatus) {
                case GET_MY_RATING_FAIL:
                case UPDATE_MY_RATING_FAIL:
                    // After a failure the bar is shown again, so the user's next tap triggers a
                    // retry through onRatingChanged.
                    mLoadingView.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.VISIBLE);

                    mStatusView.setText(ratingStatus == RatingStatus.GET_MY_RATING_FAIL ?
                            R.string.get_user_rating_error :
                            R.string.str_update_user_rating_error
                    );
                    break;


                case GET_MY_RATING:
                    mLoadingView.setVisibility(View.VISIBLE);
                    mRatingBar.setVisibility(View.GONE);

                    mStatusView.setText(R.string.get_user_rating);

                    // A null previous status means a fresh bind, and a failed fetch means a retry,
                    // so the user's rating is fetched from the server. Any other previous status
                    // reuses myRating, or 0 stars if it is null.
                    if (previousStatus == null || previousStatus == RatingStatus.GET_MY_RATING_FAIL) {
                        // On success, the result is stored and shown, the state moves to SUCCESS,
                        // and only then is the ratings list loaded. A failed fetch therefore
                        // leaves the list unloaded.
                        mServiceBo.getMyRating(
                                mServiceDetails.getId(),
                                new RequestHandler<ServiceRating>() {
                                @Override
                                public void onSuccess(ServiceRating result) {
                                    myRating = result;
                                    setMyRating();
                                    setStatus(RatingStatus.GET_MY_RATING_SUCCESS);

                                    setRatingsList();
                                }

                                @Override
                                public void onError(VolleyError message) {
                                    setStatus(RatingStatus.GET_MY_RATING_FAIL);
                                }
                            });
                    } else {
                        // The reuse path follows the same order as a successful fetch, without a
                        // request.
                        setMyRating();
                        setStatus(RatingStatus.GET_MY_RATING_SUCCESS);

                        setRatingsList();
                    }
                    break;

                case GET_MY_RATING_SUCCESS:
                    mLoadingView.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.VISIBLE);
                    mStatusView.setText(R.string.tap_a_star);
                    break;

                case UPDATE_MY_RATING:
                    mLoadingView.setVisibility(View.VISIBLE);
                    mRatingBar.setVisibility(View.GONE);

                    mStatusView.setText(R.string.str_update_user_rating);

                    // Sends the integer star count. A successful reply updates myRating and the
                    // bar, while a null reply is handled as an error.
                    mServiceBo.setMyRating(
                        mServiceDetails.getId(),
                        rating,
                        new RequestHandler<ServiceRating>() {
                            @Override
                            public void onSuccess(ServiceRating result) {
                                if (result != null) {
                                    myRating = result;
                                    mRatingBar.setRating(
                                            myRating.getRating());
                                    setStatus(RatingStatus.GET_MY_RATING_SUCCESS);
                                } else {
                                    onError(null);
                                }
                            }

                            @Override
                            public void onError(VolleyError message) {
                                // On failure the bar returns to the last known rating, so the
                                // rejected star value does not stay on screen.
                                setMyRating();
                                setStatus(RatingStatus.UPDATE_MY_RATING_FAIL);
                            }
                        });
                    break;
            }
        }
    }

    private void setRatingsList() {
        final int columnCount = getResources().getInteger(R.integer.service_ratings_section_column_count);
        // Requests page 1 sized at four rows of the resource column count; for example, 2 columns
        // gives 8 ratings.
        final int ratingsCount = columnCount * 4;
        mServiceBo.getRatings(
                ratingsCount,
                1,
                mServiceDetails.getId(),
                new RequestHandler<ServiceRatingResult>() {
                    @Override
                    public void onSuccess(ServiceRatingResult result) {
                        ServiceRatingsAdapter adapter =
                                (ServiceRatingsAdapter) mRatings.getAdapter();

                        adapter.setContentList(result.getResult());
                        adapter.notifyDataSetChanged();

                        // "Show more" appears only when the server total exceeds the page size,
                        // e.g. 9 ratings against a page of 8.
                        mMoreRatings.setVisibility(
                                result.getTotalCount() > ratingsCount ?
                                        View.VISIBLE: View.GONE
                        );

                        // The grid is hidden when the service has no ratings at all.
                        mRatings.setVisibility(result.getTotalCount() != 0 ? View.VISIBLE : View.GONE);
                    }
                }
        );
    }

    private void setMyRating() {
        // Zero stars are shown when no rating of the user's is known.
        mRatingBar.setRating(
                myRating != null ? myRating.getRating() : 0
        );
    }
    // endregion
}
