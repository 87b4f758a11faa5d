// Stand-in for Amazon Device Messaging (ADMMessageReceiver), which no registry here serves; hands each ADM broadcast to the app's handler service.
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ADMMessageReceiver extends BroadcastReceiver {

    private final Class<? extends ADMMessageHandlerBase> handler;

    public ADMMessageReceiver(Class<? extends ADMMessageHandlerBase> handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent work = new Intent(intent);
        work.setComponent(new ComponentName(context, handler));
        context.startService(work);
    }
}
