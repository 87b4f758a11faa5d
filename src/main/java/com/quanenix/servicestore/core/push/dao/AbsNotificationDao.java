/*
 * Keeps the push registration and the recent alert history in storage under two keys, and sends
 * the register, update and unregister requests through RequestManager. Registration reads the
 * stored registration and hands it to a platform web service chosen by AndroidCompatUtils. On
 * success, the returned registration is stored under NOTIFICATION. An update stores the sent
 * registration only when the server answers true. All three requests have their errors suppressed.
 */
package com.quanenix.servicestore.core.push.dao;

import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.core.push.bean.Alert;
import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.core.push.network.AbsNotificationWs;
import com.quanenix.servicestore.core.push.network.NotificationUnregisterWs;
import com.quanenix.servicestore.core.push.network.NotificationUpdateWs;
import com.quanenix.servicestore.core.utils.AndroidCompatUtils;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;

import java.util.List;

public abstract class AbsNotificationDao extends BaseDao {

    /**
     * Storage key for the current NotificationRegistration; it is written by a successful
     * registration or update and set to null by clearNotificationRegistration.
     */
    protected static final String NOTIFICATION = "NOTIFICATION";
    /**
     * Storage key for the alert history list that getNotifications and setNotifications read and
     * write.
     */
    protected static final String ALERTS = "ALERTS";

    public void cancelNotificationRegistration() {
        // The tag must match the one set in registerForNotifications here and in
        // GcmNotificationDao, or their pending requests would not be matched.
        cancelAsync("TAG_NOTIFICATION_REGISTRATION");
    }

    public void unregisterFromNotifications(String baseUrl) {
        // Cancels any pending tagged registration request before the DELETE is submitted.
        cancelNotificationRegistration();

        // The handler overrides nothing, so the outcome of the DELETE is not acted on.
        RequestHandler<Void> requestHandler = new RequestHandler<Void>() {
        };
        NotificationUnregisterWs request = new NotificationUnregisterWs(baseUrl, requestHandler);
        request.setSuppressError(true);
        RequestManager.getInstance().submit(request);
    }

    public void updateNotificationRegistration(final NotificationRegistration notificationRegistration, String token, String url) {
        RequestHandler<BooleanResult> requestHandler = new RequestHandler<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult result) {
                // The local copy changes only on a true answer; on false or on an error the stored
                // registration stays as it was.
                if (result.getResult()) {
                    setObject(NOTIFICATION, notificationRegistration);
                }
            }
        };

        NotificationUpdateWs request = new NotificationUpdateWs(token, notificationRegistration, url, requestHandler);
        request.setSuppressError(true);
        RequestManager.getInstance().submit(request);
    }

    public List<Alert> getNotifications() {
        return getList(ALERTS, Alert.class);
    }

    public void setNotifications(List<Alert> notifications) {
        setObject(ALERTS, notifications);
    }

    public NotificationRegistration getNotificationRegistration() {
        return getObject(NOTIFICATION, NotificationRegistration.class);
    }

    public void clearNotificationRegistration() {
        setObject(NOTIFICATION, null);
    }

    public void registerForNotifications(String token, String baseUrl) {
        // This is null on the first registration, and the web service then starts a new
        // registration object.
        NotificationRegistration pushRegistration = getNotificationRegistration();

        RequestHandler<NotificationRegistration> requestHandler = new RequestHandler<NotificationRegistration>() {
            @Override
            public void onSuccess(NotificationRegistration result) {
                setObject(NOTIFICATION, result);
            }
        };

        AbsNotificationWs request = AndroidCompatUtils
                .getNotificationWs(token, baseUrl, pushRegistration, requestHandler);
        request.setSuppressError(true);
        request.setTag("TAG_NOTIFICATION_REGISTRATION");

        RequestManager.getInstance().submit(request);
    }
}
