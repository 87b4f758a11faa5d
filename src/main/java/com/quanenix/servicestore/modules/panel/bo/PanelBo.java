/*
 * Builds authenticated REST requests for the panel screens and hands them, with the caller's
 * handler, to the injected dao. Each public method reads the current user's token and the
 * configured base URL from the DataManager singleton on every call, appends a /v3/Panels path, and
 * delegates to the dao. No method here parses a response itself. Paged list calls give the dao a
 * key (a panel, service, person or transaction id), and the matching cancel method passes that
 * same id back to the dao. Requesting and cancelling services each take two steps: a check call
 * posts the selection, then the returned result object is sent back to commit it.
 */
package com.quanenix.servicestore.modules.panel.bo;

import android.text.TextUtils;

import com.quanenix.servicestore.core.bo.BaseBo;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.panel.bean.PanelCancelInstance;
import com.quanenix.servicestore.modules.panel.bean.PanelCriteria;
import com.quanenix.servicestore.modules.panel.bean.PanelResult;
import com.quanenix.servicestore.modules.panel.bean.PanelsCancelCheck;
import com.quanenix.servicestore.modules.panel.bean.PanelsCancelCheckResult;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheck;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.dao.PanelDao;
import com.quanenix.servicestore.modules.service.bean.Filter;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bean.TransactionsResult;

import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

/**
 * Keeps no per-request state of its own: the token, base URL and saved searches are read at call
 * time, so a change of user or configuration shows up on the very next call.
 */
public class PanelBo extends BaseBo<PanelDao> {

    /**
     * Empty constructor marked for injection; PanelBo_Factory calls it and then runs the members
     * injector on the new object.
     */
    @Inject
    public PanelBo() {
    }

    /**
     * Builds the query suffix for the service list from the search text and categories saved in
     * DataManager under the given id; getServices passes the panel id. Every piece starts with
     * '&', so the suffix must follow a URL that already contains '?'. Example: saved text "a b"
     * gives "&searchText=a+b", and the builder's string for the saved categories is appended after
     * it unchanged.
     */
    private static String getServiceSearchParameters(String principalId) {
        String searchText = DataManager.getInstance().getPanelServiceSearchText(principalId);

        StringBuilder output = new StringBuilder();
        // Null or empty text adds no searchText parameter at all, rather than an empty one.
        if (!TextUtils.isEmpty(searchText)) {
            // URL-encoding stops spaces, '&' and '=' in the user's text from breaking the query
            // string.
            output.append(String.format("&searchText=%s", URLEncoder.encode(searchText)));
        }

        // The category part comes only from SearchFilter.Builder and is appended even when no
        // search text was added.
        SearchFilter.Builder builder = new SearchFilter.Builder();
        builder.addAll(DataManager.getInstance().getPanelServiceSearchCategories(principalId));
        output.append(builder.build());

        return output.toString();
    }

    /**
     * Same shape as getServiceSearchParameters, but reads the people search text and the saved
     * organizations instead of the categories.
     */
    private static String getPeopleSearchParameters(String principalId) {
        String searchText = DataManager.getInstance().getPanelPeopleSearchText(principalId);

        StringBuilder output = new StringBuilder();
        if (!TextUtils.isEmpty(searchText)) {
            output.append(String.format("&searchText=%s", URLEncoder.encode(searchText)));
        }

        SearchFilter.Builder builder = new SearchFilter.Builder();
        builder.addAll(DataManager.getInstance().getPanelPeopleOrganizations(principalId));
        output.append(builder.build());

        return output.toString();
    }

    /**
     * Convenience overload that always passes true for showProgress.
     */
    public void getPanels(RequestHandler<PanelResult> requestHandler) {
        getPanels(true, requestHandler);
    }

    /**
     * Fetches all panels in one call, with no paging or search parameters; showProgress is only
     * forwarded to the dao.
     */
    public void getPanels(boolean showProgress, RequestHandler<PanelResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL() + "/v3/Panels/Panels/All";

        dao.getPanels(showProgress, token, url, requestHandler);
    }

    /**
     * For panelId "p1", pageSize 20, page 2 and no saved search, the URL ends in
     * "/v3/Panels/Services/All/p1?pageSize=20&pageNumber=2", and any saved filters follow as '&'
     * parameters. The same panelId is the key that cancelGetServices later hands to the dao.
     */
    public void getServices(String panelId, int pageSize, int page,
                            RequestHandler<ServicesResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v3/Panels/Services/All/%s?pageSize=%d&pageNumber=%d",
                panelId, pageSize, page) + getServiceSearchParameters(panelId);

        dao.getServices(panelId, token, url, requestHandler);
    }

    public void cancelGetServices(String panelId) {
        dao.cancelGetServices(panelId);
    }

    /**
     * Single-item fetch: the dao gets no key, and this class has no cancel method for it.
     */
    public void getServiceDetails(String serviceId, RequestHandler<Service> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v3/Panels/Services/%s", serviceId);

        dao.getServiceDetails(token, url, requestHandler);
    }

    /**
     * Pages the people listed for a service within a panel. Unlike getServices, no saved search
     * text or filters are appended. The key given to the dao is serviceId, not panelId, and
     * cancelGetServiceQualifiedPersons must use that same id.
     */
    public void getServiceQualifiedPersons(String serviceId, String panelId, int pageSize, int page,
                                           RequestHandler<PeopleResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v3/Panels/Services/Qualified/%s?panelId=%s&pageSize=%d&pageNumber=%d",
                serviceId, panelId, pageSize, page);

        dao.getServiceQualifiedPersons(serviceId, token, url, requestHandler);
    }

    /**
     * Same query layout as getServiceQualifiedPersons but on the Subscribers path; cancel it with
     * cancelGetServiceSubscribers(serviceId).
     */
    public void getServiceSubscribers(String serviceId, String panelId, int pageSize, int page,
                                      RequestHandler<PeopleResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v3/Panels/Services/Subscribers/%s?panelId=%s&pageSize=%d&pageNumber=%d",
                serviceId, panelId, pageSize, page);

        dao.getServiceSubscribers(serviceId, token, url, requestHandler);
    }

    /**
     * Pages transactions rather than people from the Pending path; cancel it with
     * cancelGetServiceTransactions(serviceId).
     */
    public void getServiceTransactions(String serviceId, String panelId, int pageSize, int page,
                                       RequestHandler<TransactionsResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v3/Panels/Services/Pending/%s?panelId=%s&pageSize=%d&pageNumber=%d",
                serviceId, panelId, pageSize, page);

        dao.getServiceTransactions(serviceId, token, url, requestHandler);
    }

    public void cancelGetServiceSubscribers(String serviceId) {
        dao.cancelGetServiceSubscribers(serviceId);
    }

    public void cancelGetServiceQualifiedPersons(String serviceId) {
        dao.cancelGetServiceQualifiedPersons(serviceId);
    }

    public void cancelGetServiceTransactions(String serviceId) {
        dao.cancelGetServiceTransactions(serviceId);
    }

    /**
     * Keyed by transactionId, which cancelGetServiceTransactionDetails passes back to the dao.
     */
    public void getServiceTransactionDetails(String transactionId,
                                             RequestHandler<Transaction> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v3/Panels/Services/Pending/Details/%s", transactionId);

        dao.getServiceTransactionDetails(transactionId, token, url, requestHandler);
    }

    public void cancelGetServiceTransactionDetails(String transactionId) {
        dao.cancelGetServiceTransactionDetails(transactionId);
    }

    /**
     * Loads a panel's categories with flatten=false fixed in the query; the call is not paged and
     * has no cancel counterpart in this class.
     */
    public void getServiceCategories(String panelId, RequestHandler<List<Filter>> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v3/Panels/Categories/%s?flatten=false", panelId);

        dao.getServiceCategories(token, url, requestHandler);
    }

    /**
     * People counterpart of getServices: a paged URL followed by the saved people search text and
     * organizations, keyed by panelId for cancelGetPeople.
     */
    public void getPeople(String panelId, int pageSize, int page,
                          RequestHandler<PeopleResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v3/Panels/People/All/%s?pageSize=%d&pageNumber=%d",
                panelId, pageSize, page) + getPeopleSearchParameters(panelId);

        dao.getPeople(panelId, token, url, requestHandler);
    }

    public void cancelGetPeople(String panelId) {
        dao.cancelGetPeople(panelId);
    }

    /**
     * Like getServiceDetails, a single fetch with no cancel key.
     */
    public void getPersonDetails(String personId, RequestHandler<Person> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format("/v3/Panels/People/%s", personId);

        dao.getPersonDetails(token, url, requestHandler);
    }

    /**
     * Services available to a person within a panel: paged, with no saved search appended, and
     * keyed by personId for cancelGetPeopleAvailableServices.
     */
    public void getPeopleAvailableServices(String personId, String panelId, int pageSize, int page,
                                           RequestHandler<ServicesResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL() +
                String.format("/v3/Panels/People/Available/%s?panelId=%s&pageSize=%d&pageNumber=%d", personId, panelId, pageSize, page);

        dao.getPeopleAvailableServices(personId, token, url, requestHandler);
    }

    public void cancelGetPeopleAvailableServices(String personId) {
        dao.cancelGetPeopleAvailableServices(personId);
    }

    /**
     * Delivered counterpart of getPeopleAvailableServices; cancel it with
     * cancelGetPeopleDeliveredServices(personId).
     */
    public void getPeopleDeliveredServices(String personId, String panelId, int pageSize, int page,
                                           RequestHandler<ServicesResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL() +
                String.format("/v3/Panels/People/Delivered/%s?panelId=%s&pageSize=%d&pageNumber=%d", personId, panelId, pageSize, page);

        dao.getPeopleDeliveredServices(personId, token, url, requestHandler);
    }

    public void cancelGetPeopleDeliveredServices(String personId) {
        dao.cancelGetPeopleDeliveredServices(personId);
    }

    /**
     * Pending transactions for a person, keyed by personId for cancelGetPeopleTransactions.
     */
    public void getPeopleTransactions(String personId, String panelId, int pageSize, int page,
                                      RequestHandler<TransactionsResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL() +
                String.format("/v3/Panels/People/Pending/%s?panelId=%s&pageSize=%d&pageNumber=%d", personId, panelId, pageSize, page);

        dao.getPeopleTransactions(personId, token, url, requestHandler);
    }

    public void cancelGetPeopleTransactions(String personId) {
        dao.cancelGetPeopleTransactions(personId);
    }

    /**
     * Keyed by transactionId for cancelGetPeopleTransactionDetails.
     */
    public void getPeopleTransactionDetails(String transactionId,
                                            RequestHandler<Transaction> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL() +
                String.format("/v3/Panels/People/Pending/Details/%s", transactionId);

        dao.getPeopleTransactionDetails(transactionId, token, url, requestHandler);
    }

    public void cancelGetPeopleTransactionDetails(String transactionId) {
        dao.cancelGetPeopleTransactionDetails(transactionId);
    }

    /**
     * Fetches a panel's organizations with flatten=false fixed in the query; this class has no
     * cancel counterpart for it.
     */
    public void getPeopleOrganizations(String panelId, RequestHandler<List<Filter>> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL() +
                String.format("/v3/Panels/Organizations/%s?flatten=false", panelId);

        dao.getPeopleOrganizations(token, url, requestHandler);
    }

    /**
     * Takes no id, unlike the other cancel methods, which matches getPanels giving the dao no key.
     */
    public void cancelGetPanels() {
        dao.cancelGetPanels();
    }

    /**
     * First step of a request: posts the chosen service and person ids for a panel to the Check
     * endpoint. onlyAllowed and showFailures are always true here; only requestChecked comes from
     * the caller. The handler receives a PanelsRequestCheckResult, the type that requestServices
     * takes to commit.
     */
    public void requestServicesCheck(String panelId, boolean requestChecked,
                                     List<String> serviceIds, List<String> personIds,
                                     RequestHandler<PanelsRequestCheckResult> requestHandler) {
        PanelsRequestCheck check = new PanelsRequestCheck();
        check.setPanelId(panelId);
        check.setServiceIds(serviceIds);
        check.setPersonIds(personIds);
        check.setOnlyAllowed(true);
        check.setShowFailures(true);
        check.setRequesterChecked(requestChecked);

        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + "/v3/Panels/Requests/Check";

        dao.requestServicesCheck(check, token, url, requestHandler);
    }

    /**
     * Cancel-side check: the same fixed flags as requestServicesCheck, plus the specific instances
     * to cancel, posted to CancelCheck. This body has no requester flag. The handler receives the
     * PanelsCancelCheckResult that removeServices takes.
     */
    public void checkRemoveServices(String panelId, List<String> serviceIds, List<String> personIds,
                                    List<PanelCancelInstance> instanceIds,
                                    RequestHandler<PanelsCancelCheckResult> requestHandler) {
        PanelsCancelCheck check = new PanelsCancelCheck();
        check.setPanelId(panelId);
        check.setServiceIds(serviceIds);
        check.setPersonIds(personIds);
        check.setOnlyAllowed(true);
        check.setShowFailures(true);
        check.setInstanceIds(instanceIds);

        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + "/v3/Panels/Requests/CancelCheck";

        dao.removeServicesCheck(check, token, url, requestHandler);
    }

    /**
     * Second step of a request: sends the check result object itself rather than the original id
     * lists, so it needs the result delivered by requestServicesCheck. The handler receives a
     * BooleanResult.
     */
    public void requestServices(PanelsRequestCheckResult checkResult,
                                RequestHandler<BooleanResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + "/v3/Panels/Requests/Request";

        dao.requestServices(checkResult, token, url, requestHandler);
    }

    /**
     * Commits a cancellation using the PanelsCancelCheckResult from checkRemoveServices; the
     * handler receives a BooleanResult.
     */
    public void removeServices(PanelsCancelCheckResult cancelResult,
                               RequestHandler<BooleanResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + "/v3/Panels/Requests/Cancel";

        dao.removeServices(cancelResult, token, url, requestHandler);
    }

    /**
     * Batch overload: paging and the identifiers travel in a PanelCriteria body instead of the
     * query string. request true picks the Available path and false the Delivered path, both under
     * People/All. Example: request=false with panelId "p1" gives
     * ".../v3/Panels/People/All/Delivered/p1". The search text is fixed to "", so saved panel
     * searches are not applied.
     */
    public void getServices(boolean request, String panelId, List<String> ids, int pageSize, int page,
                            RequestHandler<ServicesResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format(request ? "/v3/Panels/People/All/Available/%s" :
                "/v3/Panels/People/All/Delivered/%s", panelId);

        PanelCriteria criteria = new PanelCriteria();
        criteria.setPageSize(pageSize);
        criteria.setPageNumber(page);
        criteria.setSearchText("");
        criteria.setIdentifiers(ids);

        dao.getServices(panelId, criteria, token, url, requestHandler);
    }

    /**
     * Mirror of the batch getServices overload that returns people: request true picks
     * Services/All/Qualified and false picks Services/All/Subscribers. Paging and ids go in the
     * PanelCriteria body with empty search text, and panelId is the key passed to the dao.
     */
    public void getPeople(boolean request, String panelId, List<String> ids, int pageSize, int page,
                          RequestHandler<PeopleResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String url = DataManager.getInstance().getConfiguration().getFullURL()
                + String.format(request ? "/v3/Panels/Services/All/Qualified/%s" :
                "/v3/Panels/Services/All/Subscribers/%s", panelId);

        PanelCriteria criteria = new PanelCriteria();
        criteria.setPageSize(pageSize);
        criteria.setPageNumber(page);
        criteria.setSearchText("");
        criteria.setIdentifiers(ids);

        dao.getPeople(panelId, criteria, token, url, requestHandler);
    }
}
