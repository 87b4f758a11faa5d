/*
 * Turns each request from MessageBo into a web-service object, optionally tags it, and submits it
 * to the RequestManager singleton, sometimes with a loading string resource. Tags link submissions
 * to the cancel methods: the messages tag is built from the upper-cased folder name, while count,
 * process and upload use fixed tags passed to cancel() from BaseDao. Requests submitted without a
 * tag (details, message cancel, mark-all-read, organization children and check) have no cancel
 * method here.
 */
package com.quanenix.servicestore.modules.message.dao;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.data.IntegerResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bean.MessagesResult;
import com.quanenix.servicestore.modules.message.bean.OrganizationNode;
import com.quanenix.servicestore.modules.message.bean.UploadFile;
import com.quanenix.servicestore.modules.message.network.CountWs;
import com.quanenix.servicestore.modules.message.network.GetOrganizationChildrenWs;
import com.quanenix.servicestore.modules.message.network.MarkAllMessagesAsReadWs;
import com.quanenix.servicestore.modules.message.network.MessageCancelWs;
import com.quanenix.servicestore.modules.message.network.MessageDetailsWs;
import com.quanenix.servicestore.modules.message.network.MessagesWs;
import com.quanenix.servicestore.modules.message.network.OrganizationCheck;
import com.quanenix.servicestore.modules.message.network.OrganizationCheckWs;
import com.quanenix.servicestore.modules.message.network.ProcessMessageWs;
import com.quanenix.servicestore.modules.message.network.UploadFileWs;

import java.util.List;

public class MessageDao extends BaseDao {
    public void getMessages(String folderName, String authToken, String url, RequestHandler<MessagesResult> handler) {
        MessagesWs ws = new MessagesWs(authToken, url, handler);
        // Upper-casing lets "Inbox" and "inbox" share the tag TAG_MESSAGES_INBOX, so
        // cancelGetMessages matches whatever case the caller used. folderName must be non-null.
        ws.setTag("TAG_MESSAGES_" + folderName.toUpperCase());
        RequestManager.getInstance().submit(ws);
    }

    public void getMessagesCount(String authToken, String url, RequestHandler<IntegerResult> handler) {
        CountWs ws = new CountWs(authToken, url, handler);
        ws.setTag("TAG_MESSAGE_COUNT");
        RequestManager.getInstance().submit(ws);
    }

    public void getMessage(String authToken, String url, RequestHandler<Message> handler) {
        MessageDetailsWs ws = new MessageDetailsWs(authToken, url, handler);
        // Passing R.string.str_loading selects the submit overload that takes a string resource.
        // Process, cancel and mark-all-read use the same overload.
        RequestManager.getInstance().submit(ws, R.string.str_loading);
    }

    public void processMessage(Message message, String authToken, String url, RequestHandler<Void> handler) {
        ProcessMessageWs ws = new ProcessMessageWs(message, authToken, url, handler);
        ws.setTag("TAG_PROCESS_MESSAGE");
        RequestManager.getInstance().submit(ws, R.string.str_loading);
    }

    public void cancelMessage(String authToken, String url, RequestHandler<Void> handler) {
        MessageCancelWs ws = new MessageCancelWs(authToken, url, handler);
        RequestManager.getInstance().submit(ws, R.string.str_loading);
    }

    public void cancelCount() {
        cancel("TAG_MESSAGE_COUNT");
    }

    public void cancelGetMessages(String folderName) {
        // Must build the tag exactly as getMessages does, or the cancel will not match the
        // submitted request.
        String tag = "TAG_MESSAGES_" + folderName.toUpperCase();
        cancel(tag);
    }

    public void markAllMessagesAsRead(String authToken, String url, RequestHandler<Void> handler) {
        MarkAllMessagesAsReadWs ws = new MarkAllMessagesAsReadWs(authToken, url, handler);
        RequestManager.getInstance().submit(ws, R.string.str_loading);
    }

    public void uploadFile(UploadFile uploadFile, boolean sendPayload, String loadingMessage, String authToken, String url, RequestHandler<Void> handler) {
        UploadFileWs ws = new UploadFileWs(uploadFile, sendPayload, loadingMessage, authToken, url, handler);
        // Sets the suppress-error flag on the upload request, and the fixed tag lets
        // cancelProcessing cancel it.
        ws.setSuppressError(true);
        ws.setTag("TAG_FILE_UPLOAD");
        // Uses the submit overload without a string resource, since the caller's loadingMessage
        // already travels inside the request object.
        RequestManager.getInstance().submit(ws);
    }

    public void cancelProcessing() {
        // Both tags are cancelled together, and no method here cancels only one of them.
        cancel("TAG_PROCESS_MESSAGE");
        cancel("TAG_FILE_UPLOAD");
    }

    public void getOrganizationChildren(String parentId, String authToken, String url, RequestHandler<List<OrganizationNode>> handler) {
        GetOrganizationChildrenWs ws = new GetOrganizationChildrenWs(authToken, url, handler);
        RequestManager.getInstance().submit(ws);
    }

    public void checkOrganizationsFallback(String authToken, String url, RequestHandler<OrganizationCheck> handler) {
        OrganizationCheckWs ws = new OrganizationCheckWs(authToken, url, handler);
        RequestManager.getInstance().submit(ws);
    }
}
