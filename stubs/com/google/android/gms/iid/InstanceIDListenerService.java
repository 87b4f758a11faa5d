// Stand-in for Google Play services (InstanceIDListenerService), which no registry here serves; tokens here never change, so nothing calls onTokenRefresh.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
