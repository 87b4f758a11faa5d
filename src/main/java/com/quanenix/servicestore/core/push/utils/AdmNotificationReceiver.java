package com.quanenix.servicestore.core.push.utils;

import com.amazon.device.messaging.ADMMessageReceiver;

/**
 * Routes ADM broadcasts to AdmListenerService, which handles messages and registration callbacks.
 */
public class AdmNotificationReceiver extends ADMMessageReceiver {
    public AdmNotificationReceiver() {
        super(AdmListenerService.class);
    }
}
