/*
 * Starts ADM registration when the device has no ADM registration id yet; otherwise it runs the
 * shared server registration from the base class.
 */
package com.quanenix.servicestore.core.push.dao;

import com.amazon.device.messaging.ADM;
import com.quanenix.servicestore.core.app.ApplicationContext;

public class AdmNotificationDao extends AbsNotificationDao {
    @Override
    public void registerForNotifications(String token, String baseUrl) {
        ADM adm = new ADM(ApplicationContext.get());

        String registrationId = adm.getRegistrationId();

        if (registrationId == null) {
            // AdmListenerService.onRegistered continues the flow through AdmNotificationBo once
            // ADM delivers an id.
            adm.startRegister();
        } else {
            super.registerForNotifications(token, baseUrl);
        }
    }
}
