/*
 * Supplies the ADM registration id as the push handle for the shared registration flow in
 * AbsNotificationWs.
 */
package com.quanenix.servicestore.core.push.network;

import com.amazon.device.messaging.ADM;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.data.RequestHandler;

import java.io.IOException;

public class AdmNotificationWs extends AbsNotificationWs {
    public AdmNotificationWs(String authToken, String baseUrl,
                             NotificationRegistration pushRegistration,
                             RequestHandler<NotificationRegistration> handler) {
        super(authToken, baseUrl, pushRegistration, handler);
    }

    @Override
    protected String getHandle() throws IOException {
        ADM adm = new ADM(ApplicationContext.get());

        // The value is null while ADM has not registered yet; AdmNotificationDao checks for a
        // non-null id before starting registration.
        return adm.getRegistrationId();
    }
}
