/*
 * Reports whether Amazon Device Messaging can be used on this device; all registration logic comes
 * from AbsNotificationBo.
 */
package com.quanenix.servicestore.core.push.bo;

import android.content.Context;

import com.amazon.device.messaging.development.ADMManifest;
import com.quanenix.servicestore.core.push.dao.AdmNotificationDao;

import javax.inject.Inject;

public class AdmNotificationBo extends AbsNotificationBo<AdmNotificationDao> {

    @Inject
    public AdmNotificationBo() {
    }

    @Override
    public boolean checkNotificationAvailability(Context context) {
        boolean admAvailable = false;

        // check manifest, then check if adm is available
        try {
            ADMManifest.checkManifestAuthoredProperly(context);
            Class.forName("com.amazon.device.messaging.ADM");
            // Reached only if the manifest check passes and the ADM class loads; an exception from
            // either step leaves the result false.
            admAvailable = true;
        } catch (Exception ignore) {
        }

        return admAvailable;
    }

}
