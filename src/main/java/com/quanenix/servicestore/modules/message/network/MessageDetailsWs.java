/*
 * Loads a single message with an authenticated GET; the handler receives it as a Message.
 */
package com.quanenix.servicestore.modules.message.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.Message;

public class MessageDetailsWs extends AuthRequest<Message> {

    public MessageDetailsWs(String token, String url, RequestHandler<Message> requestHandler) {
        super(token, Method.GET, url, requestHandler);
    }
}
