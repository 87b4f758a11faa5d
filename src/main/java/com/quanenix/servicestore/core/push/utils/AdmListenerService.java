/*
 * Handles ADM callbacks. An incoming message is mapped from intent extras into a Notification and
 * passed to NotificationListener. A new ADM registration id triggers server registration through
 * AdmNotificationBo, provided a configuration URL and a logged-in user are available. Registration
 * errors and unregistration are received but not acted on.
 */
package com.quanenix.servicestore.core.push.utils;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.quanenix.servicestore.core.push.bean.Alert;
import com.quanenix.servicestore.core.push.bean.Gcm;
import com.quanenix.servicestore.core.push.bean.Notification;
import com.quanenix.servicestore.core.push.bo.AdmNotificationBo;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.loading.bean.Configuration;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;

public class AdmListenerService extends ADMMessageHandlerBase {
    public AdmListenerService() {
        super(AdmListenerService.class.getSimpleName());
    }

    @Override
    protected void onMessage(Intent intent) {
        Bundle extras = intent.getExtras();

        Notification notification = new Notification();

        Gcm gcm = null;
        // An alert is built if either key is present; the missing title or body stays null.
        if (extras.containsKey("gcm_alert_title") || extras.containsKey("gcm_alert_body")) {
            Alert alert = new Alert();
            alert.setTitle(extras.getString("gcm_alert_title"));
            alert.setBody(extras.getString("gcm_alert_body"));

            gcm = new Gcm();
            gcm.setAlert(alert);
        }

        // A badge can arrive without an alert, so the Gcm holder is created on demand.
        if (extras.containsKey("gcm_badge")) {
            if (gcm == null) {
                gcm = new Gcm();
            }

            String gcm_badge = extras.getString("gcm_badge");
            try {
                Integer badge = Integer.valueOf(gcm_badge);
                gcm.setBadge(badge);
            } catch (Exception ex) {
                gcm.setBadge(0);
            }
        }

        // This stays null when none of the three gcm keys were present, and NotificationListener
        // then neither broadcasts nor shows anything.
        notification.setGcm(gcm);

        // Area picks the count action, and person is compared with the logged-in user's id in
        // NotificationListener.
        notification.setArea(extras.getString("area"));
        notification.setEntity(extras.getString("entity"));
        notification.setPerson(extras.getString("person"));

        NotificationListener listener = new NotificationListener();
        listener.onMessageReceived(this, notification);
    }

    @Override
    protected void onRegistrationError(String errorId) {
    }

    @Override
    protected void onRegistered(String newRegistrationId) {
        // Each lookup is guarded; if the data manager, configuration, URL or user is missing, no
        // server registration is started for the new id.
        DataManager dataManager = DataManager.getInstance();

        if (dataManager != null) {
            Configuration configuration = dataManager.getConfiguration();

            if (configuration != null) {
                String baseUrl = configuration.getFullURL();

                if (baseUrl != null) {
                    UserBase user = dataManager.getUser();

                    if (user != null) {
                        String token = user.getToken();

                        AdmNotificationBo admNotificationBo = new AdmNotificationBo();
                        admNotificationBo.registerForNotifications(token, baseUrl);
                    }
                }
            }
        }
    }

    @Override
    protected void onUnregistered(String unregisteredId) {
    }
}
