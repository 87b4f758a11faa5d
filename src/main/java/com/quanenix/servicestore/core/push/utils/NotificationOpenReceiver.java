package com.quanenix.servicestore.core.push.utils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.utils.AndroidCompatUtils;

/**
 * Handles a tap on the push notification: removes it, clears the stored alert history (as a
 * dismissal does) and brings the app up on the messages list.
 */
public class NotificationOpenReceiver extends BroadcastReceiver {

    public NotificationOpenReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NotificationListener.NOTIFICATION_ID);
        AndroidCompatUtils.getNotificationBo().setNotifications(null);

        Intent open = new Intent(context, CoreActivity.class);
        open.putExtra("messages", true);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(open);
    }
}
