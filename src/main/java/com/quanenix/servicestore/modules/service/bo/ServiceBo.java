/*
 * Reads the current user's token and builds the REST URLs for every service-store call, then hands
 * both, with the caller's RequestHandler, to the injected ServiceDao. Most methods assemble the
 * full URL here from the configured base URL; the rating and check methods pass only the base URL
 * and let the DAO append the path. Overloads fill in defaults (progress shown, no delayed
 * response), and the cancel methods forward to the DAO's tag-based cancellation, which only
 * matches requests the DAO tagged.
 */
package com.quanenix.servicestore.modules.service.bo;

import android.text.TextUtils;

import com.quanenix.servicestore.core.bo.BaseBo;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.Filter;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServiceInstance;
import com.quanenix.servicestore.modules.service.bean.ServiceRating;
import com.quanenix.servicestore.modules.service.bean.ServiceRatingResult;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;
import com.quanenix.servicestore.modules.service.bean.v2.CancelServiceResult;
import com.quanenix.servicestore.modules.service.dao.ServiceDao;

import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

public class ServiceBo extends BaseBo<ServiceDao> {

    @Inject
    public ServiceBo() {}

    /**
     * Produces the query suffix appended after pageNumber in getServices, so each part starts with
     * '&'; for a stored search text of "a b" it yields "&searchText=a+b" followed by whatever the
     * SearchFilter builder makes of the stored categories. An empty or null search text adds no
     * searchText part.
     */
    private static String getSearchParameters() {
        String searchText = DataManager.getInstance().getServiceSearchText();

        StringBuilder output = new StringBuilder();

        if (!TextUtils.isEmpty(searchText))
            output.append(String.format("&searchText=%s", URLEncoder.encode(searchText)));

        SearchFilter.Builder builder = new SearchFilter.Builder();
        builder.addAll(DataManager.getInstance().getServiceSearchCategories());

        output.append(builder.build());

        return output.toString();
    }

    /**
     * Get the services list
     *
     * @param pageSize Number of items to retrieve
     * @param pageNumber Page number
     */
    public void getServices(int pageSize, int pageNumber, String argument, RequestHandler<ServicesResult> requestHandler) {

        // The token is read on each call rather than cached, so a change of user applies from the
        // next request; getUser() must return a user here or this line throws.
        String token = DataManager.getInstance().getUser().getToken();

        // For argument "all", pageSize 20 and pageNumber 1 this gives base +
        // "/Services/all?pageSize=20&pageNumber=1" followed by the search suffix.
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/Services/%s?pageSize=%d&pageNumber=%d", argument, pageSize, pageNumber)
                + getSearchParameters();

        // argument is passed on as well because the DAO tags the request with it;
        // cancelGetServices must be called with the same argument to reach this request.
        dao.getServices(argument, token, url, requestHandler);
    }

    /**
     * Get a service detail
     */
    public void getService(String id, RequestHandler<Service> requestHandler) {
        // Defaults useProgress to true, so the DAO submits with the loading string.
        getService(id, true, requestHandler);
    }

    /**
     * Get a service detail
     */
    public void getService(String id, boolean useProgress, RequestHandler<Service> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/Services/%s", id);

        dao.getService(token, useProgress, url, requestHandler);
    }

    /**
     * Get services categories
     */
    public void getCategories(RequestHandler<List<Filter>> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + "/Services/Categories/Tree";

        dao.getCategories(token, url, requestHandler);
    }

    /**
     * Get a service's ratings
     *
     * @param pageSize Number of items to retrieve
     * @param pageNumber Page number
     * @param id Service id
     */
    public void getRatings(int pageSize, int pageNumber, String id, RequestHandler<ServiceRatingResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        // Only the base URL is passed; ServiceDao appends the Ratings/All path and paging, as do
        // getMyRating, setMyRating and checkService for their own paths.
        dao.getRatings(pageSize, pageNumber, id, token,
                DataManager.getInstance().getConfiguration().getFullURL(), requestHandler);
    }

    /**
     * Get a user's service rating
     *
     * @param id Service id
     */
    public void getMyRating(String id, RequestHandler<ServiceRating> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        dao.getMyRating(id, token,
                DataManager.getInstance().getConfiguration().getFullURL(), requestHandler);
    }

    /**
     * Set a user's service rating
     *
     * @param id Service id
     * @param rating Rating value
     */
    public void setMyRating(String id, int rating, RequestHandler<ServiceRating> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        dao.setMyRating(id, rating, token,
                DataManager.getInstance().getConfiguration().getFullURL(), requestHandler);
    }

    /**
     * Check if can request a service
     *
     * @param pId Service id
     */
    public void checkService(String pId, RequestHandler<CheckServiceResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        dao.checkService(pId, token,
                DataManager.getInstance().getConfiguration().getFullURL(), requestHandler);
    }

    /**
     * Cancel a service
     *
     * @param pId Service id
     */
    public void cancelServiceV1(String pId, RequestHandler<Void> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/Services/%s/Requests/Cancel", pId);

        dao.cancelService(token, url, requestHandler);
    }
    /**
     * Cancel a service
     *
     * @param pId Service id
     */
    public void cancelServiceV2(String pId, String cancelCheckResult,RequestHandler<Void> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        // cancelCheckResult is inserted verbatim as the cancelCheck value, not URL-encoded; both
        // cancel versions end in the same dao.cancelService call.
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/Services/%s/Requests/Cancel?cancelCheck=%s", pId,cancelCheckResult);

        dao.cancelService(token, url, requestHandler);
    }


    /**
     * Request a service
     *
     * @param pId Service id
     */
    public void requestService(String pId, CheckServiceResult checkServiceResult, RequestHandler<Void> requestHandler) {
        // Defaults useDelayedResponse to false.
        requestService(pId, checkServiceResult, false, requestHandler);
    }

    /**
     * Request a service
     *
     * @param pId Service id
     */
    public void requestService(String pId, CheckServiceResult checkServiceResult,
                               boolean useDelayedResponse, RequestHandler<Void> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/Services/%s/Requests/Request", pId);

        // The CheckServiceResult goes to the request object unchanged; how it and
        // useDelayedResponse shape the request is decided in ServiceRequestWs.
        dao.requestService(checkServiceResult, useDelayedResponse, token, url, requestHandler);
    }

    /**
     * Cancels only the request tagged by getService; check, request and cancel calls get no tag in
     * the DAO, so none of these cancel methods reach them.
     */
    public void cancelDetails() {
        dao.cancelDetails();
    }

    public void cancelGetServices(String argument) {
        dao.cancelGetServices(argument);
    }

    public void cancelRatings() {
        dao.cancelRatings();
    }


    /**
     * Check whether a service can be cancelled
     *
     * @param serviceId Service id
     */
    public void checkCancelService(String serviceId,RequestHandler<CancelServiceResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        // Versioned path: the cancel check uses /v2 while cancelServiceInstances uses /v4, unlike
        // the unversioned cancelServiceV1 and cancelServiceV2 endpoints.
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v2/Services/%s/Requests/CancelCheck", serviceId);

        dao.checkCancelService(token, url, requestHandler);
    }

    /**
     * Cancel instances of a requested service
     *
     * @param serviceId Service id
     */

    public void cancelServiceInstances(String serviceId,List<ServiceInstance> instanceList,String cancelServiceReason,
                                       RequestHandler<Void> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();

        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v4/Services/%s/Requests/Cancel", serviceId);

        // serviceId goes to the DAO alongside the already-built URL that contains it, because
        // ServiceInstancesCancelWs takes it as its own argument.
        dao.cancelServiceInstances(serviceId,instanceList,cancelServiceReason,token, url, requestHandler);
    }

}
