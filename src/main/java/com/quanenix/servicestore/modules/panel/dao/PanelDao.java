/*
 * Wraps the panel screens' web calls. Each method builds one request object from a token, a
 * caller-supplied URL and a RequestHandler, then submits it through the RequestManager singleton.
 * Most fetch methods tag the request with a fixed prefix plus an upper-cased id. A matching cancel
 * method rebuilds that same string and passes it to the inherited cancel, so a get/cancel pair
 * must keep identical prefixes. The check/request and check/remove pairs chain together, because
 * the second call of each pair takes the result type of the first.
 */
package com.quanenix.servicestore.modules.panel.dao;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.panel.bean.PanelCriteria;
import com.quanenix.servicestore.modules.panel.bean.PanelResult;
import com.quanenix.servicestore.modules.panel.bean.PanelsCancelCheck;
import com.quanenix.servicestore.modules.panel.bean.PanelsCancelCheckResult;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheck;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.network.PanelPeopleWs;
import com.quanenix.servicestore.modules.panel.network.PanelServiceCancelCheckWs;
import com.quanenix.servicestore.modules.panel.network.PanelServiceCancelWs;
import com.quanenix.servicestore.modules.panel.network.PanelServiceCheckWs;
import com.quanenix.servicestore.modules.panel.network.PanelServiceRequestWs;
import com.quanenix.servicestore.modules.panel.network.PanelServicesPendingWs;
import com.quanenix.servicestore.modules.panel.network.PanelServicesQualifiedPersonsWs;
import com.quanenix.servicestore.modules.panel.network.PanelServicesSubscribersWs;
import com.quanenix.servicestore.modules.panel.network.PanelServicesWs;
import com.quanenix.servicestore.modules.panel.network.PanelsWs;
import com.quanenix.servicestore.modules.panel.network.PeopleWs;
import com.quanenix.servicestore.modules.panel.network.PersonDetailsWs;
import com.quanenix.servicestore.modules.service.bean.Filter;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;
import com.quanenix.servicestore.modules.service.network.CategoriesWs;
import com.quanenix.servicestore.modules.service.network.ServiceDetailsWs;
import com.quanenix.servicestore.modules.service.network.ServicesWs;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bean.TransactionsResult;
import com.quanenix.servicestore.modules.transaction.network.TransactionDetailsWs;
import com.quanenix.servicestore.modules.transaction.network.TransactionsWs;

import java.util.List;

public class PanelDao extends BaseDao {

    /**
     * Uses the fixed tag TAG_PANELS, so cancelGetPanels needs no id. With showProgress true, the
     * request goes through the submit overload that takes R.string.str_loading. With false, it is
     * flagged setSuppressError(true) and submitted plainly. The loading string and the suppress
     * flag never apply to the same request.
     */
    public void getPanels(boolean showProgress, String token, final String url, RequestHandler<PanelResult> handler) {
        final PanelsWs req = new PanelsWs(token, url, handler);
        req.setTag("TAG_PANELS");
        if (showProgress)
            RequestManager.getInstance().submit(req, R.string.str_loading);
        else {
            req.setSuppressError(true);
            RequestManager.getInstance().submit(req);
        }
    }

    /* Panel Services */
    public void getServices(String serviceId, String token, String url, RequestHandler<ServicesResult> requestHandler) {
        final ServicesWs request = new ServicesWs(token, url, requestHandler);
        // Example: serviceId "ab12" gives TAG_PANEL_PEOPLE_SERVICES_AB12. The PanelCriteria
        // overload of getServices sets this same tag, so cancelGetServices reaches requests from
        // either overload. A null serviceId throws NullPointerException here, before anything is
        // submitted.
        request.setTag("TAG_PANEL_PEOPLE_SERVICES_" + serviceId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    /**
     * Rebuilds the tag exactly as both getServices overloads do. Ids that differ only in letter
     * case, such as "ab12" and "AB12", produce one tag.
     */
    public void cancelGetServices(String serviceId) {
        final String TAG = "TAG_PANEL_PEOPLE_SERVICES_" + serviceId.toUpperCase();
        cancel(TAG);
    }

    /**
     * Untagged, so none of the cancel methods here can target it. It is submitted with the loading
     * string resource.
     */
    public void getServiceDetails(String token, String url, RequestHandler<Service> requestHandler) {
        final ServiceDetailsWs request = new ServiceDetailsWs(token, url, requestHandler);
        RequestManager.getInstance().submit(request, R.string.str_loading);
    }

    /**
     * The service-scoped prefix TAG_PANEL_SERVICE_QUALIFIED_PERSONS_ must be repeated character
     * for character in cancelGetServiceQualifiedPersons for the two tags to match.
     */
    public void getServiceQualifiedPersons(final String serviceId, String token, String url, RequestHandler<PeopleResult> requestHandler) {
        final PanelServicesQualifiedPersonsWs request = new PanelServicesQualifiedPersonsWs(token, url, requestHandler);
        request.setTag("TAG_PANEL_SERVICE_QUALIFIED_PERSONS_" + serviceId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    public void cancelGetServiceQualifiedPersons(final String serviceId) {
        final String TAG = "TAG_PANEL_SERVICE_QUALIFIED_PERSONS_" + serviceId.toUpperCase();
        cancel(TAG);
    }

    /**
     * Follows the same pattern as the qualified-persons call: a GET for a PeopleResult, keyed by
     * the upper-cased serviceId under its own prefix.
     */
    public void getServiceSubscribers(final String serviceId, String token, String url, RequestHandler<PeopleResult> requestHandler) {
        final PanelServicesSubscribersWs request = new PanelServicesSubscribersWs(token, url, requestHandler);
        request.setTag("TAG_PANEL_SERVICE_SUBSCRIBERS_" + serviceId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    public void cancelGetServiceSubscribers(final String serviceId) {
        final String TAG = "TAG_PANEL_SERVICE_SUBSCRIBERS_" + serviceId.toUpperCase();
        cancel(TAG);
    }

    /**
     * Fetches through PanelServicesPendingWs under the prefix TAG_PANEL_SERVICE_PENDING_, and
     * cancelGetServiceTransactions repeats that prefix.
     */
    public void getServiceTransactions(final String serviceId, String token, String url, RequestHandler<TransactionsResult> requestHandler) {
        final PanelServicesPendingWs request = new PanelServicesPendingWs(token, url, requestHandler);
        request.setTag("TAG_PANEL_SERVICE_PENDING_" + serviceId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    public void cancelGetServiceTransactions(final String serviceId) {
        final String TAG = "TAG_PANEL_SERVICE_PENDING_" + serviceId.toUpperCase();
        cancel(TAG);
    }

    /**
     * Keyed by transactionId rather than a service id. The prefix
     * TAG_PANEL_SERVICE_PENDING_DETAILS_ keeps these tags apart from the
     * TAG_PANEL_PEOPLE_PENDING_DETAILS_ ones, even though both methods use TransactionDetailsWs.
     */
    public void getServiceTransactionDetails(String transactionId, String token, String url, RequestHandler<Transaction> handler) {
        final TransactionDetailsWs request = new TransactionDetailsWs(token, url, handler);
        request.setTag("TAG_PANEL_SERVICE_PENDING_DETAILS_" + transactionId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    public void cancelGetServiceTransactionDetails(String transactionId) {
        final String TAG = "TAG_PANEL_SERVICE_PENDING_DETAILS_" + transactionId.toUpperCase();
        cancel(TAG);
    }

    /**
     * Builds the same CategoriesWs as getPeopleOrganizations; only the url the caller passes
     * differs. Both are untagged and submitted with the loading string resource.
     */
    public void getServiceCategories(String token, String url, RequestHandler<List<Filter>> handler) {
        final CategoriesWs ws = new CategoriesWs(token, url, handler);
        RequestManager.getInstance().submit(ws, R.string.str_loading);
    }

    public void getPeopleOrganizations(String token, String url, RequestHandler<List<Filter>> handler) {
        final CategoriesWs ws = new CategoriesWs(token, url, handler);
        RequestManager.getInstance().submit(ws, R.string.str_loading);
    }

    /* Panel People */
    public void getPeople(String panelId, String token, final String url, RequestHandler<PeopleResult> handler) {
        final PeopleWs req = new PeopleWs(token, url, handler);
        req.setTag("TAG_PANEL_SERVICE_PEOPLE_" + panelId.toUpperCase());
        RequestManager.getInstance().submit(req);
    }

    public void cancelGetPeople(String panelId) {
        final String TAG = "TAG_PANEL_SERVICE_PEOPLE_" + panelId.toUpperCase();
        cancel(TAG);
    }

    /**
     * Untagged and submitted with the loading string resource; no cancel method here builds a tag
     * for it.
     */
    public void getPersonDetails(String token, String url, RequestHandler<Person> requestHandler) {
        final PersonDetailsWs request = new PersonDetailsWs(token, url, requestHandler);
        RequestManager.getInstance().submit(request, R.string.str_loading);
    }

    /**
     * Available and delivered services both use ServicesWs with a ServicesResult. Only the prefix
     * (TAG_PANEL_PEOPLE_AVAILABLE_ versus TAG_PANEL_PEOPLE_DELIVERED_) and the url separate them,
     * so their cancel methods build different tags.
     */
    public void getPeopleAvailableServices(String personId, String token, String url, RequestHandler<ServicesResult> requestHandler) {
        final ServicesWs request = new ServicesWs(token, url, requestHandler);
        request.setTag("TAG_PANEL_PEOPLE_AVAILABLE_" + personId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    public void cancelGetPeopleAvailableServices(String personId) {
        final String TAG = "TAG_PANEL_PEOPLE_AVAILABLE_" + personId.toUpperCase();
        cancel(TAG);
    }

    public void getPeopleDeliveredServices(String personId, String token, String url, RequestHandler<ServicesResult> requestHandler) {
        final ServicesWs request = new ServicesWs(token, url, requestHandler);
        request.setTag("TAG_PANEL_PEOPLE_DELIVERED_" + personId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    public void cancelGetPeopleDeliveredServices(String personId) {
        final String TAG = "TAG_PANEL_PEOPLE_DELIVERED_" + personId.toUpperCase();
        cancel(TAG);
    }

    /**
     * Person-side counterpart of getServiceTransactions. It goes through TransactionsWs rather
     * than PanelServicesPendingWs and is tagged TAG_PANEL_PEOPLE_PENDING_ plus the upper-cased
     * personId.
     */
    public void getPeopleTransactions(String personId, String token, String url, RequestHandler<TransactionsResult> requestHandler) {
        final TransactionsWs request = new TransactionsWs(token, url, requestHandler);
        request.setTag("TAG_PANEL_PEOPLE_PENDING_" + personId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    public void cancelGetPeopleTransactions(String personId) {
        final String TAG = "TAG_PANEL_PEOPLE_PENDING_" + personId.toUpperCase();
        cancel(TAG);
    }

    /**
     * Uses the same TransactionDetailsWs as getServiceTransactionDetails, but under the people
     * prefix, so a detail request made here gets a different tag for the same transactionId.
     */
    public void getPeopleTransactionDetails(String transactionId, String token, String url, RequestHandler<Transaction> handler) {
        final TransactionDetailsWs request = new TransactionDetailsWs(token, url, handler);
        request.setTag("TAG_PANEL_PEOPLE_PENDING_DETAILS_" + transactionId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    public void cancelGetPeopleTransactionDetails(String transactionId) {
        final String TAG = "TAG_PANEL_PEOPLE_PENDING_DETAILS_" + transactionId.toUpperCase();
        cancel(TAG);
    }

    /**
     * Matches the fixed tag set in getPanels; no id is involved because that tag has none.
     */
    public void cancelGetPanels() {
        cancel("TAG_PANELS");
    }

    /**
     * Sends a PanelsRequestCheck and yields a PanelsRequestCheckResult, which is the payload type
     * requestServices takes. It is untagged and submitted without the loading string.
     */
    public void requestServicesCheck(PanelsRequestCheck dto, String token, String url, RequestHandler<PanelsRequestCheckResult> handler) {
        final PanelServiceCheckWs request = new PanelServiceCheckWs(dto, token, url, handler);
        RequestManager.getInstance().submit(request);
    }

    /**
     * Posts a PanelsRequestCheckResult as the body. PanelServiceRequestWs also implements
     * DelayedRequest, unlike the check call before it.
     */
    public void requestServices(PanelsRequestCheckResult panelsRequestCheckResult, String token, String url, RequestHandler<BooleanResult> handler) {
        final PanelServiceRequestWs request = new PanelServiceRequestWs(panelsRequestCheckResult, token, url, handler);
        RequestManager.getInstance().submit(request);
    }

    /**
     * Mirrors the request pair for removal: a PanelsCancelCheck goes in, and a
     * PanelsCancelCheckResult comes out. That result type is what removeServices sends.
     */
    public void removeServicesCheck(PanelsCancelCheck panelsCancelCheck, String token, String url, RequestHandler<PanelsCancelCheckResult> handler) {
        final PanelServiceCancelCheckWs request = new PanelServiceCancelCheckWs(panelsCancelCheck, token, url, handler);
        RequestManager.getInstance().submit(request);
    }

    /**
     * Like requestServices, goes through a DelayedRequest class and answers with a BooleanResult.
     * No tag is set, so no cancel method here matches it.
     */
    public void removeServices(PanelsCancelCheckResult panelsCancelCheckResult, String token, String url, RequestHandler<BooleanResult> handler) {
        final PanelServiceCancelWs request = new PanelServiceCancelWs(panelsCancelCheckResult, token, url, handler);
        RequestManager.getInstance().submit(request);
    }

    /**
     * POST variant of getServices that sends PanelCriteria as JSON through PanelServicesWs. The
     * serviceId only feeds the tag, which is the same tag the GET overload uses.
     */
    public void getServices(final String serviceId, PanelCriteria panelCriteria, String token, String url, RequestHandler<ServicesResult> requestHandler) {
        final PanelServicesWs request = new PanelServicesWs(panelCriteria, token, url, requestHandler);
        request.setTag("TAG_PANEL_PEOPLE_SERVICES_" + serviceId.toUpperCase());
        RequestManager.getInstance().submit(request);
    }

    /**
     * POST variant of getPeople that sends PanelCriteria through PanelPeopleWs. The panelId only
     * builds the tag, which is shared with the GET overload.
     */
    public void getPeople(String panelId, PanelCriteria panelCriteria, String token, final String url, RequestHandler<PeopleResult> handler) {
        final PanelPeopleWs req = new PanelPeopleWs(panelCriteria, token, url, handler);
        req.setTag("TAG_PANEL_SERVICE_PEOPLE_" + panelId.toUpperCase());
        RequestManager.getInstance().submit(req);
    }
}
