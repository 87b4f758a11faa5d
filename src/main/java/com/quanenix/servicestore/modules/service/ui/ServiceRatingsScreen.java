/*
 * Shows a paged list of ratings for one service together with the user's own star rating, which
 * the user sets by tapping the bar. A small state machine in setStatus drives the rating bar, the
 * spinner and the status text. The screen first fetches the user's rating, and only after that
 * succeeds does it call the base class's setContent to start the list. Taps then send a new
 * rating, and a failed update puts the bar back to the last known value. List pages come from
 * downloadContent, keyed by the injected service's id.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BasePagedListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServiceRating;
import com.quanenix.servicestore.modules.service.bean.ServiceRatingResult;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;
import com.quanenix.servicestore.modules.service.ui.holder.ServiceRatingViewHolder;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class ServiceRatingsScreen extends BasePagedListScreen<ServiceRatingsAdapter, ServiceRatingViewHolder, ServiceRating> implements RatingBar.OnRatingBarChangeListener, OnCloseListener, InjectedScreen {

    @Inject
    protected ServiceBo mServiceBo;
    /**
     * Service whose ratings are shown; its id keys every rating request here, and downloadContent
     * makes no request while it is null.
     */
    @Inject
    @Named("SCREEN_ARG_SERVICE")
    Service mServiceDetails;

    @BindView(R.id.rb_my_rating)
    RatingBar mRatingBar;
    @BindView(R.id.tv_load_status)
    TextView mStatusView;
    @BindView(R.id.pb_loading)
    View mLoadingView;

    /**
     * Last rating returned by the server, null until a fetch or update succeeds. Later
     * GET_MY_RATING passes restore the bar from it instead of asking again, and a failed update
     * falls back to it.
     */
    private ServiceRating myRating;
    /**
     * Transitions: GET_MY_RATING leads to GET_MY_RATING_SUCCESS or GET_MY_RATING_FAIL; a tap in
     * SUCCESS or UPDATE_MY_RATING_FAIL leads to UPDATE_MY_RATING, which ends in SUCCESS or
     * UPDATE_MY_RATING_FAIL; a tap in GET_MY_RATING_FAIL goes back to GET_MY_RATING.
     */
    private enum RatingStatus {
        GET_MY_RATING,
        UPDATE_MY_RATING,
        GET_MY_RATING_SUCCESS,
        GET_MY_RATING_FAIL,
        UPDATE_MY_RATING_FAIL
    }

    /**
     * Null until onInitView's first setStatus call; setStatus treats a null previous state as the
     * cue to fetch the rating from the server.
     */
    private RatingStatus mRatingStatus = null;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_list_ratings;
    }

    @Override
    protected ServiceRatingsAdapter buildAdapter() {
        return Globals.isTablet() ? new ServiceRatingsAdapter(getActivity(), R.layout.li_service_rating_multiline) : new ServiceRatingsAdapter(getActivity(), R.layout.li_service_rating);
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // The column count comes from resources, so it can differ by configuration; the layout
        // manager is changed only when its span count differs.
        int columnCount = getResources().getInteger(R.integer.service_ratings_screen_column_count);
        if (columnCount != getLayoutManager().getSpanCount()) {
            getLayoutManager().setSpanCount(columnCount);
        }

        mRatingBar.setOnRatingBarChangeListener(this);
        // Refreshing is turned off here; the list starts only through the rating fetch in
        // setStatus.
        getRefreshLayout().setEnabled(false);

        setStatus(RatingStatus.GET_MY_RATING);
    }

    private void setStatus(RatingStatus status) {
        // The -1 is never read: only UPDATE_MY_RATING uses the rating, and it is always reached
        // through the two-argument form.
        setStatus(status, -1);
    }

    private void setStatus(RatingStatus status, int rating) {
        // Repeating the current state does nothing, and calls made while getActivity() is null are
        // dropped, for example a network callback after the screen has detached.
        if (status != mRatingStatus && getActivity() != null) {
            RatingStatus prev = mRatingStatus;
            mRatingStatus = status;
            switch (mRatingStatus) {
                case GET_MY_RATING:
                    mLoadingView.setVisibility(View.VISIBLE);
                    mRatingBar.setVisibility(View.GONE);
                    mStatusView.setText(R.string.get_user_rating);

                    // The user's rating is requested the first time and after a failed request; otherwise it is restored from memory
                    if (prev == null || prev == RatingStatus.GET_MY_RATING_FAIL) {
                        // If this request fails, the list is not loaded until a tap on a star
                        // asks again and that succeeds.
                        mServiceBo.getMyRating(mServiceDetails.getId(), new RequestHandler<ServiceRating>() {
                            @Override
                            public void onSuccess(ServiceRating result) {
                                myRating = result;
                                updateRating();
                                setStatus(RatingStatus.GET_MY_RATING_SUCCESS);
                                // The qualified super call skips this class's override, which
                                // would run the GET_MY_RATING step again instead of loading the
                                // list.
                                ServiceRatingsScreen.super.setContent();
                            }

                            @Override
                            public void onError(VolleyError message) {
                                setStatus(RatingStatus.GET_MY_RATING_FAIL);
                            }
                        });
                    } else {
                        // Cached path: for example, a later setContent call while the state is
                        // SUCCESS or UPDATE_MY_RATING_FAIL shows the stored rating and reloads the
                        // list with no rating request.
                        updateRating();
                        setStatus(RatingStatus.GET_MY_RATING_SUCCESS);
                        ServiceRatingsScreen.super.setContent();
                    }
                    break;

                case GET_MY_RATING_SUCCESS:
                    mLoadingView.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.VISIBLE);
                    mStatusView.setText(R.string.tap_a_star);
                    break;

                case GET_MY_RATING_FAIL:
                    mLoadingView.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.VISIBLE);
                    mStatusView.setText(R.string.get_user_rating_error);
                    break;

                case UPDATE_MY_RATING:
                    mLoadingView.setVisibility(View.VISIBLE);
                    mRatingBar.setVisibility(View.GONE);
                    mStatusView.setText(R.string.str_update_user_rating);
                    // The rating was cut to an int in onRatingChanged, so a tap at 3.5 stars sends
                    // 3. On success the bar is set from the server's reply, not from the tap.
                    mServiceBo.setMyRating(mServiceDetails.getId(), rating, new RequestHandler<ServiceRating>() {
                        @Override
                        public void onSuccess(ServiceRating response) {
                            // A null reply counts as a failure and goes through onError.
                            if (response != null) {
                                myRating = response;
                                mRatingBar.setRating(myRating.getRating());
                                setStatus(RatingStatus.GET_MY_RATING_SUCCESS);
                            } else {
                                onError(null);
                            }
                        }

                        @Override
                        public void onError(VolleyError message) {
                            // Resets the bar to the last known rating, or 0 if there is none, so
                            // it does not keep showing the value the server did not take.
                            updateRating();
                            setStatus(RatingStatus.UPDATE_MY_RATING_FAIL);
                        }
                    });
                    break;

                case UPDATE_MY_RATING_FAIL:
                    mLoadingView.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.VISIBLE);
                    mStatusView.setText(R.string.str_update_user_rating_error);
                    break;
            }
        }
    }

    private void updateRating() {
        // With no stored rating, for example for a user who has never rated, the bar shows 0
        // stars.
        mRatingBar.setRating(myRating != null ? myRating.getRating() : 0);
    }

    /**
     * Any content load through this entry point, such as a refresh, first runs through the rating
     * state machine. It has no effect while the state is already GET_MY_RATING.
     */
    @Override
    protected void setContent() {
        setStatus(RatingStatus.GET_MY_RATING);
    }

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        if (mServiceDetails != null) {
            // pageSize and pageNumber pass straight through; a failed page goes to the base
            // class's undoDownloadContent.
            mServiceBo.getRatings(pageSize, pageNumber, mServiceDetails.getId(), new RequestHandler<ServiceRatingResult>() {
                @Override
                public void onSuccess(ServiceRatingResult result) {
                    setContent(result);
                }

                @Override
                public void onError(VolleyError message) {
                    undoDownloadContent();
                }
            });
        }
    }

    @Override
    protected void cancelDownloadContent() {

    }

    @Override
    protected void onItemClick(ServiceRating item, int position) {

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            // Taps are handled only in the three settled states. While a fetch or update runs the
            // bar is GONE, so no user change arrives then.
            switch (mRatingStatus) {
                case GET_MY_RATING_FAIL:
                    // After a failed fetch, GET_MY_RATING requests the user's rating again, loads
                    // the list on success, and drops the tapped value.
                    setStatus(RatingStatus.GET_MY_RATING);
                    break;
                case GET_MY_RATING_SUCCESS:
                    setStatus(RatingStatus.UPDATE_MY_RATING, (int) rating);
                    break;
                case UPDATE_MY_RATING_FAIL:
                    // A retry after a failed update sends the newly tapped value, not the one that
                    // failed.
                    setStatus(RatingStatus.UPDATE_MY_RATING, (int) rating);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the fragment receives onOptionsItemSelected, including the home button.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes back through Globals instead of the default handling.
                Globals.goBack();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onClose(@Nullable String code, @Nullable Bundle message) {
        // Only a null code on a tablet triggers a refresh; false is returned in every case.
        if (code == null && Globals.isTablet()) {
            Globals.refreshCurrentScreen();
        }
        return false;
    }
}
