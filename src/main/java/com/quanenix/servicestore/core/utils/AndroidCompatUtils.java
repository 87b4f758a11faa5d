/*
 * Chooses the push-notification backend for the current device. Every factory method runs the same
 * manufacturer and model test: it returns the ADM variant on Amazon Kindle Fire hardware and the
 * GCM variant on everything else. The web-service object, the business object and the platform
 * string resource are each chosen on their own call, but by that one test, so on one device they
 * always agree.
 */
package com.quanenix.servicestore.core.utils;

import android.os.Build;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;
import com.quanenix.servicestore.core.push.bo.AdmNotificationBo;
import com.quanenix.servicestore.core.push.bo.GcmNotificationBo;
import com.quanenix.servicestore.core.push.network.AbsNotificationWs;
import com.quanenix.servicestore.core.push.network.AdmNotificationWs;
import com.quanenix.servicestore.core.push.network.GcmNotificationWs;
import com.quanenix.servicestore.data.RequestHandler;

public class AndroidCompatUtils {

    /**
     * True only when the manufacturer is Amazon, ignoring case, and the model is "Kindle Fire",
     * ignoring case, or starts with "KF", with case counted. An Amazon device with any other model
     * is treated as GCM.
     */
    private static boolean isAmazon() {
        return (Build.MANUFACTURER.equalsIgnoreCase("Amazon") &&
                (Build.MODEL.equalsIgnoreCase("Kindle Fire") || Build.MODEL.startsWith("KF")));
    }

    public static AbsNotificationWs getNotificationWs(String token, String baseUrl, NotificationRegistration pushRegistration, RequestHandler<NotificationRegistration> requestHandler) {
        return isAmazon() ? new AdmNotificationWs(token, baseUrl, pushRegistration, requestHandler) : new GcmNotificationWs(token, baseUrl, pushRegistration, requestHandler);
    }

    public static AbsNotificationBo getNotificationBo() {
        return isAmazon() ? new AdmNotificationBo() : new GcmNotificationBo();
    }

    public static int getNotificationPlatform() {
        return isAmazon() ? R.string.key_push_platform_adm : R.string.key_push_platform_gcm;
    }
}
