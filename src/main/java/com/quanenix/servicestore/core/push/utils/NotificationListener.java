/*
 * Turns a received Notification into badge broadcasts and one system notification. Messages
 * addressed to anyone other than the locally stored user are dropped. A badge is forwarded to the
 * message or request count action according to area. An alert is appended to a stored history of
 * at most ten, and all stored bodies appear newest first in the expanded text. Each alert is
 * posted under NOTIFICATION_ID, replacing the previous one. Dismissing it goes to
 * NotificationDismissedReceiver, and tapping it goes to NotificationOpenReceiver.
 */
package com.quanenix.servicestore.core.push.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.push.bean.Alert;
import com.quanenix.servicestore.core.push.bean.Gcm;
import com.quanenix.servicestore.core.push.bean.Notification;
import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;
import com.quanenix.servicestore.core.utils.AndroidCompatUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.bo.UserBo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationListener {

    public static final int NOTIFICATION_ID = 9586;

    public void onMessageReceived(Context context, Notification notification) {
        if (notification != null) {
            String person = notification.getPerson();

            // The person id is matched case-insensitively against the stored user's id; an empty
            // person or no stored user drops the whole message, badge included.
            if (!TextUtils.isEmpty(person)) {
                UserBo userBo = new UserBo();
                UserBase user = userBo.getUser();

                if (user != null && person.equalsIgnoreCase(user.getId())) {
                    Gcm gcm = notification.getGcm();

                    if (gcm != null) {
                        if (gcm.getBadge() != null) {
                            Bundle bundle = new Bundle();
                            // The count travels under ARG_INT. Because the area match ignores
                            // case, "messages" and "MESSAGES" both reach the message count, and
                            // any other area broadcasts nothing.
                            bundle.putInt("ARG_INT", gcm.getBadge());

                            String area = notification.getArea();
                            if (!TextUtils.isEmpty(area)) {
                                if (area.equalsIgnoreCase("Messages")) {
                                    Globals.requestAction("action.com.quanenix.servicestore.message.count", bundle);
                                }

                                if (area.equalsIgnoreCase("Requests")) {
                                    Globals.requestAction("action.com.quanenix.servicestore.transaction.count", bundle);
                                }
                            }
                        }

                        Alert alert = gcm.getAlert();

                        if (alert != null) {
                            AbsNotificationBo notificationBo = AndroidCompatUtils.getNotificationBo();

                            final int MAX_SIZE = 10;

                            // The history is read from storage on every message; it is null on
                            // first use or after a dismissal.
                            List<Alert> alertList = notificationBo.getNotifications();
                            if (alertList == null) {
                                alertList = new ArrayList<>();
                            }

                            // Trims before adding, leaving room for the new alert so the list
                            // holds at most 10.
                            while (alertList.size() >= MAX_SIZE) {
                                alertList.remove(0);
                            }

                            alertList.add(alert);

                            // Saved before the reverse below, so the save sees oldest-first order;
                            // the trim loop relies on index 0 being the oldest.
                            notificationBo.setNotifications(alertList);

                            // Newest alert first in the expanded text
                            Collections.reverse(alertList);
                            // With stored bodies A and B and a new body C, the expanded text is
                            // "C\nB\nA\n".
                            StringBuilder builder = new StringBuilder();
                            for (Alert localAlert : alertList) {
                                builder.append(localAlert.getBody()).append("\n");
                            }

                            NotificationManager notificationManager =
                                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

                            // The large icon is set only from API 24 (N) upward; older versions
                            // show just the small icon.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                        R.mipmap.ic_launcher));
                            }

                            // The title and collapsed text come from the newest alert only. With
                            // auto-cancel off, tapping does not remove the notification, so it
                            // stays until it is dismissed or replaced.
                            notificationBuilder.setAutoCancel(false)
                                    .setSmallIcon(getNotificationIcon())
                                    .setContentTitle(alert.getTitle())
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(builder.toString()))
                                    .setContentText(alert.getBody())
                                    .setDefaults(android.app.Notification.DEFAULT_ALL)
                                    .setDeleteIntent(buildPendingIntent(context, false))
                                    .setContentIntent(buildPendingIntent(context, true));

                            // setNumber takes an int, so the null check avoids unboxing a missing
                            // badge.
                            if (gcm.getBadge() != null) {
                                notificationBuilder.setNumber(gcm.getBadge());
                            }

                            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                        }
                    }
                }
            }
        }
    }

    private int getNotificationIcon() {
        return R.drawable.ic_notification_compat;
    }

    private PendingIntent buildPendingIntent(Context context, boolean openApp) {

        Intent intent;

        if (openApp) {
            intent = new Intent(context, NotificationOpenReceiver.class);
        } else {
            intent = new Intent(context, NotificationDismissedReceiver.class);
        }

        // Both intents use request code 0 and no flags; they stay distinct PendingIntents because
        // they target different receiver classes.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }
}
