/*
 * Clears the stored alert history when the push notification is dismissed, so the next
 * notification's expanded text starts with only the new alert.
 */
package com.quanenix.servicestore.core.push.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;
import com.quanenix.servicestore.core.utils.AndroidCompatUtils;

public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AbsNotificationBo notificationBo = AndroidCompatUtils.getNotificationBo();
        notificationBo.setNotifications(null);
    }
}
