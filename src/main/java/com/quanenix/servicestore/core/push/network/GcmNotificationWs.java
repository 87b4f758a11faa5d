/*
 * Supplies a GCM InstanceID token as the push handle for the shared registration flow in
 * AbsNotificationWs.
 */
package com.quanenix.servicestore.core.push.network;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.data.RequestHandler;

import java.io.IOException;

public class GcmNotificationWs extends AbsNotificationWs {
    public GcmNotificationWs(String authToken, String baseUrl,
                             NotificationRegistration pushRegistration,
                             RequestHandler<NotificationRegistration> handler) {
        super(authToken, baseUrl, pushRegistration, handler);
    }

    @Override
    protected String getHandle() throws IOException {
        Context context = ApplicationContext.get();
        InstanceID instanceID = InstanceID.getInstance(context);
        String senderId = context.getString(R.string.gcm_defaultSenderId);
        String scope = "GCM";
        // Requests a token for the sender id read from resources, with scope "GCM" and no extras.
        // A failure throws IOException, which fails the whole registration request.
        return instanceID.getToken(senderId, scope, null);
    }
}
