/*
 * DELETE request to the given URL with no body and a Void result, submitted by AbsNotificationDao
 * to unregister.
 */
package com.quanenix.servicestore.core.push.network;

import com.quanenix.servicestore.data.BaseRequest;
import com.quanenix.servicestore.data.RequestHandler;

public class NotificationUnregisterWs extends BaseRequest<Void> {

    public NotificationUnregisterWs(String url, RequestHandler<Void> handler) {
        super(Method.DELETE, url, handler);
    }

}
