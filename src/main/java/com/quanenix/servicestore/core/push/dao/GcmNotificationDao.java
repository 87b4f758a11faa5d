/*
 * Registers for push by always using a GcmNotificationWs, which fetches a GCM token and sends the
 * registration to the server, instead of the AndroidCompatUtils choice used by the base class.
 */
package com.quanenix.servicestore.core.push.dao;

import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.core.push.network.GcmNotificationWs;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;

public class GcmNotificationDao extends AbsNotificationDao {

    @Override
    public void registerForNotifications(String token, String baseUrl) {
        // This is null on first use, and GcmNotificationWs then creates a fresh registration.
        NotificationRegistration pushRegistration = getNotificationRegistration();

        RequestHandler<NotificationRegistration> requestHandler = new RequestHandler<NotificationRegistration>() {
            @Override
            public void onSuccess(NotificationRegistration result) {
                setObject(NOTIFICATION, result);
            }
        };

        GcmNotificationWs request = new GcmNotificationWs(token, baseUrl, pushRegistration, requestHandler);
        request.setSuppressError(true);
        // Same tag as the base class, so cancelNotificationRegistration also cancels this request.
        request.setTag("TAG_NOTIFICATION_REGISTRATION");

        RequestManager.getInstance().submit(request);
    }

}
