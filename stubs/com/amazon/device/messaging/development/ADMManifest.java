// Stand-in for Amazon Device Messaging (ADMManifest), which no registry here serves; checks that the app declares a receiver for the ADM broadcasts.
package com.amazon.device.messaging.development;

import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADM;

public class ADMManifest {

    public static void checkManifestAuthoredProperly(Context context) {
        for (String action : new String[]{ADM.ACTION_REGISTRATION, ADM.ACTION_RECEIVE}) {
            Intent intent = new Intent(action).setPackage(context.getPackageName());
            if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
                throw new IllegalStateException("No receiver declared for " + action);
            }
        }
    }
}
