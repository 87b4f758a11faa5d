package com.quanenix.servicestore.core.push.utils;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * A token refresh triggers nothing here. The handle is fetched again on each registration request.
 */
public class GcmInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * Called if InstanceID token is updated. This may occur if the security of the previous token had been called into question. This call is initiated by the InstanceID provider.
     */
    @Override
    public void onTokenRefresh() {
    }
}
