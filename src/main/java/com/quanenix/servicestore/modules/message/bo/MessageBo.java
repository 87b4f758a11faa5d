/*
 * Builds request URLs for the message and organization endpoints and hands them to the injected
 * MessageDao along with the caller's handler. Each request method reads the current user's token
 * and the configured base URL from the DataManager singleton, then appends an endpoint path. It
 * passes the token, URL and handler to the matching dao method, and the cancel methods only
 * forward to the dao. Every method returns void, so results reach the caller only through the
 * RequestHandler. Message listing also appends the saved search text and folder-specific attribute
 * filters built by getSearchParameters.
 */
package com.quanenix.servicestore.modules.message.bo;

import android.text.TextUtils;

import com.quanenix.servicestore.core.bo.BaseBo;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.IntegerResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bean.MessagesResult;
import com.quanenix.servicestore.modules.message.bean.OrganizationNode;
import com.quanenix.servicestore.modules.message.bean.UploadFile;
import com.quanenix.servicestore.modules.message.dao.MessageDao;
import com.quanenix.servicestore.modules.message.network.OrganizationCheck;

import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

public class MessageBo extends BaseBo<MessageDao> {

    @Inject
    public MessageBo() {
    }

    /**
     * Returns a query-string suffix meant to follow the page parameters, which is why the search
     * text part starts with "&". Filters are added only for the Archive or Inbox folder, matched
     * case-insensitively. Any other folder builds from an empty builder.
     */
    private static String getSearchParameters(String folderName) {
        String searchText = DataManager.getInstance().getMessageSearchText();

        StringBuilder searchParameters = new StringBuilder();

        // Search Text
        if (!TextUtils.isEmpty(searchText)) {
            // URLEncoder.encode without a charset uses the platform default encoding and turns
            // spaces into '+', so the text "a b" gives "&searchText=a+b".
            searchParameters.append(String.format("&searchText=%s", URLEncoder.encode(searchText)));
        }

        // Search Attributes Filter
        SearchFilter.Builder searchBuilder = new SearchFilter.Builder();

        // folderName must be non-null here, because equalsIgnoreCase is called on it.
        if (folderName.equalsIgnoreCase("Archive")) {
            searchBuilder.addAll(DataManager.getInstance().getMessageArchiveSearchFilters());
        } else if (folderName.equalsIgnoreCase("Inbox")) {
            searchBuilder.addAll(DataManager.getInstance().getMessageInboxSearchFilters());
        }

        // The builder output is appended even when no filters were added, so what appears depends
        // only on what SearchFilter.Builder.build() returns.
        searchParameters.append(searchBuilder.build());

        return searchParameters.toString();
    }

    /**
     * For example, folder "Inbox" with pageSize 20 and pageNumber 1 gives base +
     * "/Messages/Inbox?pageSize=20&pageNumber=1", followed by the search suffix. The folder name
     * also forms the dao's request tag, so cancelGetMessages needs the same name.
     */
    public void getMessages(int pageSize, int pageNumber, String folderName, RequestHandler<MessagesResult> handler) {
        // getUser() is dereferenced directly, so a user must be set in DataManager before any
        // request method here runs.
        String authToken = DataManager.getInstance().getUser().getToken();
        // Create Endpoint/URL
        String fullURL = DataManager.getInstance().getConfiguration().getFullURL();
        String url = fullURL + String.format("/Messages/%s?pageSize=%d&pageNumber=%d", folderName, pageSize, pageNumber) +
                getSearchParameters(folderName);

        dao.getMessages(folderName, authToken, url, handler);
    }

    /**
     * Counts only the Inbox. The dao tags this request so that cancelCount can cancel it.
     */
    public void getMessagesCount(RequestHandler<IntegerResult> handler) {
        String authToken = DataManager.getInstance().getUser().getToken();
        // Create Endpoint/URL
        String fullURL = DataManager.getInstance().getConfiguration().getFullURL();
        String url = fullURL + "/Messages/Inbox/Count";

        dao.getMessagesCount(authToken, url, handler);
    }

    /**
     * messageId is inserted into the path without URL encoding.
     */
    public void getMessage(String messageId, RequestHandler<Message> handler) {
        String authToken = DataManager.getInstance().getUser().getToken();
        // Create Endpoint/URL
        String fullURL = DataManager.getInstance().getConfiguration().getFullURL();
        String url = fullURL + String.format("/Messages/Details/%s", messageId);

        dao.getMessage(authToken, url, handler);
    }

    /**
     * Sends the whole Message object, and the dao tags the request so that cancelProcessing can
     * cancel it.
     */
    public void processMessage(Message message, RequestHandler<Void> handler) {
        String authToken = DataManager.getInstance().getUser().getToken();
        // Create Endpoint/URL
        String fullURL = DataManager.getInstance().getConfiguration().getFullURL();
        String url = fullURL + "/Messages/Process";

        dao.processMessage(message, authToken, url, handler);
    }

    /**
     * Requests /Messages/Cancel/{id} on the server. This is separate from cancelCount,
     * cancelGetMessages and cancelProcessing, which cancel requests by tag through the dao.
     */
    public void cancelMessage(String messageId, RequestHandler<Void> handler) {
        String authToken = DataManager.getInstance().getUser().getToken();
        // Create Endpoint/URL
        String fullURL = DataManager.getInstance().getConfiguration().getFullURL();
        String url = fullURL + String.format("/Messages/Cancel/%s", messageId);

        dao.cancelMessage(authToken, url, handler);
    }

    public void cancelCount() {
        dao.cancelCount();
    }

    public void cancelGetMessages(String folderName) {
        dao.cancelGetMessages(folderName);
    }

    /**
     * Uses the /v3 path, unlike the unversioned message endpoints above.
     */
    public void markAllMessagesAsRead(RequestHandler<Void> handler) {
        String authToken = DataManager.getInstance().getUser().getToken();
        // Create Endpoint/URL
        String fullURL = DataManager.getInstance().getConfiguration().getFullURL();
        String url = fullURL + "/v3/Messages/ReadAll";

        dao.markAllMessagesAsRead(authToken, url, handler);
    }

    /**
     * The file reference goes into the query unencoded, while the file name is URL-encoded, so "my
     * file.pdf" becomes "my+file.pdf". sendPayload and loadingMessage pass through unchanged to
     * the dao's request object.
     */
    public void uploadFile(UploadFile uploadFile, boolean sendPayload, String loadingMessage,
                           RequestHandler<Void> handler) {
        String authToken = DataManager.getInstance().getUser().getToken();
        // Endpoint
        String fullURL = DataManager.getInstance().getConfiguration().getFullURL();
        String url = fullURL + String.format("/v4/Messages/Upload?attributeId=%s&subscriberId=%s&fileReference=%s&fileName=%s",
                uploadFile.getAttributeId(), uploadFile.getSubscriberId(), uploadFile.getAttributeValue().getFileValue().getFileReference(),
                URLEncoder.encode(uploadFile.getAttributeValue().getFileValue().getFileName()));

        dao.uploadFile(uploadFile, sendPayload, loadingMessage, authToken, url, handler);
    }

    /**
     * Cancels the process-message request and the file upload together in a single call.
     */
    public void cancelProcessing() {
        dao.cancelProcessing();
    }

    public void getOrganizationChildren(String parentId, RequestHandler<List<OrganizationNode>> handler) {
        String authToken = DataManager.getInstance().getUser().getToken();
        // Create Endpoint/URL
        String fullURL = DataManager.getInstance().getConfiguration().getFullURL();

        // includeCounts=true is always sent, and parentId is placed into the path unencoded.
        String url = fullURL + String.format("/v7/Organizations/Children/%s?includeCounts=true", parentId);

        dao.getOrganizationChildren(parentId, authToken, url, handler);
    }

    public void checkOrganizations(String messageId, String organizationSelectionAttributeId, RequestHandler<OrganizationCheck> handler) {
        String authToken = DataManager.getInstance().getUser().getToken();
        // Create Endpoint/URL
        String fullURL = DataManager.getInstance().getConfiguration().getFullURL();
        // For example, ids "m1" and "a1" give base + "/v7/Organizations/Check/m1/a1".
        String url = fullURL + String.format("/v7/Organizations/Check/%s/%s", messageId, organizationSelectionAttributeId);

        dao.checkOrganizationsFallback(authToken, url, handler);
    }
}
