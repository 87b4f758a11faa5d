/*
 * Turns each service-store call into a request object carrying the token, URL and RequestHandler,
 * and submits it to the shared RequestManager. The list, details, categories and rating requests
 * get string tags so the cancel methods can drop them through BaseDao.cancel; the tag set at
 * submit time and the one passed to cancel must match exactly. Check, request, cancel-check and
 * cancel requests get no tag here, so none of the cancel methods reach them.
 */
package com.quanenix.servicestore.modules.service.dao;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.Filter;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServiceInstance;
import com.quanenix.servicestore.modules.service.bean.ServiceRating;
import com.quanenix.servicestore.modules.service.bean.ServiceRatingResult;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;
import com.quanenix.servicestore.modules.service.bean.v2.CancelServiceResult;
import com.quanenix.servicestore.modules.service.network.CategoriesWs;
import com.quanenix.servicestore.modules.service.network.ServiceCancelCheckWs;
import com.quanenix.servicestore.modules.service.network.ServiceCancelWs;
import com.quanenix.servicestore.modules.service.network.ServiceCheckWs;
import com.quanenix.servicestore.modules.service.network.ServiceDetailsWs;
import com.quanenix.servicestore.modules.service.network.ServiceGetMyRatingWs;
import com.quanenix.servicestore.modules.service.network.ServiceInstancesCancelWs;
import com.quanenix.servicestore.modules.service.network.ServiceRatingRequest;
import com.quanenix.servicestore.modules.service.network.ServiceRequestWs;
import com.quanenix.servicestore.modules.service.network.ServiceSetMyRatingWs;
import com.quanenix.servicestore.modules.service.network.ServicesListWs;

import java.util.List;

public class ServiceDao extends BaseDao {

    /**
     * Get the services list
     */
    public void getServices(String argument, String token, String url, RequestHandler<ServicesResult> requestHandler) {

        ServicesListWs request = new ServicesListWs(argument, token, url, requestHandler);
        // Tag includes the upper-cased argument, e.g. "all" gives TAG_SERVICES_ALL, so lists for
        // different arguments can be cancelled separately; argument must not be null or
        // toUpperCase throws NullPointerException.
        request.setTag("TAG_SERVICES_" + argument.toUpperCase());

        RequestManager.getInstance().submit(request);
    }

    /**
     * Get a service detail
     */
    public void getService(String token, boolean useProgress, String url, RequestHandler<Service> requestHandler) {
        ServiceDetailsWs request = new ServiceDetailsWs(token, url, requestHandler);
        request.setTag("TAG_SERVICE_DETAILS");

        // useProgress decides between the R.string.str_loading resource id and 0 as the second
        // submit argument; getCategories uses the same two-argument submit, always with the
        // loading string.
        RequestManager.getInstance().submit(request, useProgress ? R.string.str_loading : 0);
    }

    /**
     * Get services categories
     */
    public void getCategories(String token, String url, RequestHandler<List<Filter>> requestHandler) {
        CategoriesWs request = new CategoriesWs(token, url, requestHandler);
        request.setTag("TAG_CATEGORIES");

        RequestManager.getInstance().submit(request, R.string.str_loading);
    }

    /**
     * Get a service ratings
     */
    public void getRatings(int pageSize, int pageNumber, String id, String token, String baseURL, RequestHandler<ServiceRatingResult> requestHandler) {
        // Builds the full URL from the base URL, e.g. id "42", pageSize 10 and pageNumber 2 give
        // base + "/Services/42/Ratings/All?pageSize=10&pageNumber=2".
        ServiceRatingRequest request = new ServiceRatingRequest(token, baseURL
                + String.format("/Services/%s/Ratings/All?pageSize=%d&pageNumber=%d", id, pageSize, pageNumber), requestHandler);
        // All rating pages share one tag, so cancelRatings drops every pending page at once.
        request.setTag("TAG_RATINGS");

        RequestManager.getInstance().submit(request);
    }

    /**
     * Get a user's service rating
     */
    public void getMyRating(String id, String token, String baseURL, RequestHandler<ServiceRating> requestHandler) {
        ServiceGetMyRatingWs request = new ServiceGetMyRatingWs(token, baseURL
                + String.format("/Services/%s/Ratings/Current", id), requestHandler);
        request.setTag("TAG_MY_RATING_GET");

        RequestManager.getInstance().submit(request);
    }

    /**
     * Set a user's service rating
     */
    public void setMyRating(String id, int rating, String token, String baseURL, RequestHandler<ServiceRating> requestHandler) {
        // The rating travels as the ratingValue query parameter, e.g. 4 gives
        // .../Ratings/Current?ratingValue=4, on the same path getMyRating reads.
        ServiceSetMyRatingWs request = new ServiceSetMyRatingWs(token, baseURL
                + String.format("/Services/%s/Ratings/Current?ratingValue=%d", id, rating), requestHandler);
        request.setTag("TAG_MY_RATING_SET");

        RequestManager.getInstance().submit(request);
    }

    /**
     * Check a service
     */
    public void checkService(String id, String token, String baseURL, RequestHandler<CheckServiceResult> requestHandler) {
        ServiceCheckWs request = new ServiceCheckWs(token, baseURL
                + String.format("/Services/%s/Requests/Check", id), requestHandler);

        // Submitted without a tag, so cancelDetails and cancelRatings do not affect it.
        RequestManager.getInstance().submit(request);
    }

    /**
     * Cancel a service
     */
    public void cancelService(String token, String url, RequestHandler<Void> requestHandler) {
        // ServiceBo builds the whole URL for both cancel versions; this method only wraps it.
        ServiceCancelWs request = new ServiceCancelWs(
                token, url, requestHandler);

        RequestManager.getInstance().submit(request);
    }

    /**
     * Request a service
     */
    public void requestService(CheckServiceResult checkServiceResult, boolean useDelayedResponse,
                               String token, String url, RequestHandler<Void> requestHandler) {
        ServiceRequestWs request = new ServiceRequestWs(checkServiceResult, useDelayedResponse,
                token, url, requestHandler);

        RequestManager.getInstance().submit(request);
    }

    /**
     * Cancel a getServicesDetails request
     */
    public void cancelDetails() {
        cancel("TAG_SERVICE_DETAILS");
    }

    /**
     * Cancel a getServices request
     */
    public void cancelGetServices(String argument) {
        // Rebuilds the exact tag from getServices; upper-casing on both sides means "all" and
        // "ALL" cancel the same request.
        String tag = "TAG_SERVICES_" + argument.toUpperCase();

        cancel(tag);
    }

    /**
     * Cancel GetRatings/GetMyRating/SetMyRatings requests
     */
    public void cancelRatings() {
        // Covers the three tags set by getRatings, getMyRating and setMyRating.
        cancel("TAG_RATINGS");
        cancel("TAG_MY_RATING_GET");
        cancel("TAG_MY_RATING_SET");
    }

    /**
     * url is the full CancelCheck URL built by ServiceBo and is passed through unchanged.
     */
    public void checkCancelService(String token, String url, RequestHandler<CancelServiceResult> requestHandler) {
        ServiceCancelCheckWs request = new ServiceCancelCheckWs(
                token, url, requestHandler);

        RequestManager.getInstance().submit(request);
    }

    public void cancelServiceInstances(String serviceId, List<ServiceInstance> instanceList, String cancelServiceReason,
                               String token, String url, RequestHandler<Void> requestHandler) {
        // Unlike the other requests, this one also carries the service id, the instance list and
        // the reason text for ServiceInstancesCancelWs to use.
        ServiceInstancesCancelWs request =new ServiceInstancesCancelWs(serviceId,instanceList,cancelServiceReason,
                token, url, requestHandler);

        // Submitted without a tag, like checkCancelService, so it cannot be cancelled through this
        // DAO.
        RequestManager.getInstance().submit(request);

    }


}
