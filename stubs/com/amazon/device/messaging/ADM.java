// Stand-in for Amazon Device Messaging (ADM), which no registry here serves; registration ids and messages travel as broadcasts to the app's own receiver.
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * startRegister keeps a registration id in this stand-in's preferences and broadcasts it to the
 * app with ACTION_REGISTRATION. A pushed message is a broadcast of ACTION_RECEIVE to the app's
 * package carrying the message data as string extras.
 */
public class ADM {

    public static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_UNREGISTERED = "unregistered";

    private static final String KEY_REGISTRATION_ID = "registration_id";

    private final Context context;

    public ADM(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getRegistrationId() {
        return prefs().getString(KEY_REGISTRATION_ID, null);
    }

    public void startRegister() {
        String id = getRegistrationId();
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        context.sendBroadcast(intent);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("com.amazon.device.messaging", Context.MODE_PRIVATE);
    }
}
