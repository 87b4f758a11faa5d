/*
 * Chooses which user bean version to create from the server level stored in the DataManager
 * singleton, and treats a missing level as level 1.
 */
package com.quanenix.servicestore.modules.loading.utils;

import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.loading.bean.Versioning;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.bean.v1.UserV1;
import com.quanenix.servicestore.modules.loading.bean.v2.UserV2;

public class VersioningUtils {

    public static UserBase getUserInstance() {
        // Levels 2 and above get UserV2; level 1 or lower, or no known level, gets UserV1.
        return  getServerLevel() >= 2 ? new UserV2() : new UserV1();
    }

    public static int getServerLevel() {
        Versioning versioning = DataManager.getInstance().getVersioning();
        if (versioning != null) {
            Integer serverLevel = versioning.getServerLevel();
            if (serverLevel != null) {
                return serverLevel;
            }
        }
        // Default used when no versioning is stored or it carries no level.
        return 1;
    }

}
