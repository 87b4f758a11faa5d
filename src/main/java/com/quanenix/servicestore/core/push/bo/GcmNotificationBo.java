/*
 * Reports whether Google Play services can be used for push on this device; all registration logic
 * comes from AbsNotificationBo.
 */
package com.quanenix.servicestore.core.push.bo;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.quanenix.servicestore.core.push.dao.GcmNotificationDao;

import javax.inject.Inject;

public class GcmNotificationBo extends AbsNotificationBo<GcmNotificationDao> {

    @Inject
    public GcmNotificationBo() {
    }

    @Override
    public boolean checkNotificationAvailability(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, including a services version that needs updating, counts
        // as unavailable.
        return (resultCode == ConnectionResult.SUCCESS);
    }

}
