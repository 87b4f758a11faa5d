/*
 * Holds the push-registration logic shared by the platform-specific subclasses, which only decide
 * whether their messaging service is available. Each operation reads or writes through the typed
 * dao. The network calls get URLs built from the configured base URL in DataManager plus a fixed
 * endpoint path.
 */
package com.quanenix.servicestore.core.push.bo;

import android.content.Context;
import android.text.TextUtils;

import com.quanenix.servicestore.core.bo.BaseBo;
import com.quanenix.servicestore.core.push.bean.Alert;
import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.core.push.dao.AbsNotificationDao;
import com.quanenix.servicestore.data.DataManager;

import java.util.List;

public abstract class AbsNotificationBo<T extends AbsNotificationDao> extends BaseBo<T> {

    public abstract boolean checkNotificationAvailability(Context context);

    public void unregisterFromNotifications() {
        NotificationRegistration notificationRegistration = dao.getNotificationRegistration();

        // Does nothing unless a registration with a non-empty device token is stored.
        if (notificationRegistration != null) {
            String deviceToken = notificationRegistration.getDeviceToken();
            if (!TextUtils.isEmpty(deviceToken)) {
                // The stored registration is removed before the unregister request is issued.
                dao.clearNotificationRegistration();

                String baseUrl = DataManager.getInstance().getConfiguration().getFullURL();
                // For token abc this gives base + "/v3/Notifications/Unregister/abc"; the token
                // goes into the path unchanged.
                String endpoint = String.format("/v3/Notifications/Unregister/%s", deviceToken);
                String url = baseUrl + endpoint;

                dao.unregisterFromNotifications(url);
            }
        }
    }

    public void updateNotification(int language) {
        NotificationRegistration currentNotificationRegistration = dao.getNotificationRegistration();

        // If no registration is stored, the language change is not sent.
        if (currentNotificationRegistration != null) {
            // Refers to the same object the dao returned; the language is set on it and it is sent
            // with the current user's token.
            NotificationRegistration notificationRegistration = currentNotificationRegistration;
            notificationRegistration.setAppLanguage(language);

            String token = DataManager.getInstance().getUser().getToken();

            String baseUrl = DataManager.getInstance().getConfiguration().getFullURL();
            String endpoint = "/v3/Notifications/Update";
            String url = baseUrl + endpoint;

            dao.updateNotificationRegistration(notificationRegistration, token, url);
        }
    }
    public final List<Alert> getNotifications() {
        return dao.getNotifications();
    }

    public void setNotifications(List<Alert> notifications) {
        dao.setNotifications(notifications);
    }

    public void registerForNotifications(String token, String url) {
        dao.registerForNotifications(token, url);
    }

}
