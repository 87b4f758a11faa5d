/*
 * Swaps the screen shown in the details container: any earlier screen is removed, a new one is
 * built from the given class and bundle, and the transaction is committed at once.
 */
package com.quanenix.servicestore.modules.panel.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;

public class DetailsScreenHelper {
    public static BaseScreen show(BaseScreen detailsScreen, Bundle bundle, Class<? extends BaseScreen> clazz, FragmentManager fm) {
        NavigationItem item = new NavigationItem(clazz);

        FragmentTransaction ft = fm.beginTransaction();
        if(detailsScreen != null) {
            ft.remove(detailsScreen);
            detailsScreen = null;
        }

        try {
            // If the factory throws, detailsScreen stays null, because any old reference was
            // cleared above, so the method returns null.
            detailsScreen = BaseScreen.Factory.get(item, bundle);

            ft.replace(R.id.ll_details_container, detailsScreen);
            // commitNow runs the transaction synchronously, so the returned screen has already
            // been placed in the container.
            ft.commitNow();

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return detailsScreen;
    }
}
