/*
 * Loads messages with an authenticated GET; the handler receives the response as a MessagesResult.
 */
package com.quanenix.servicestore.modules.message.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.MessagesResult;

public class MessagesWs extends AuthRequest<MessagesResult> {

    public MessagesWs(String token, String url, RequestHandler<MessagesResult> requestHandler) {
        super(token, Method.GET, url, requestHandler);
    }
}
