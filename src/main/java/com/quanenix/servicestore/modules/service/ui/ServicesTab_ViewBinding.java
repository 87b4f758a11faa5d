/*
 * After the superclass constructor has run, reads the landscape and portrait card column counts
 * from integer resources into the ServicesTab, so the values follow the resource configuration.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.quanenix.servicestore.R;

public class ServicesTab_ViewBinding<T extends ServicesTab> extends ListTab_ViewBinding<T> {


    @UiThread
    public ServicesTab_ViewBinding(T target, View source) {
        super(target, source);
        Resources res = source.getResources();
        target.columnsLandscape = res.getInteger(R.integer.card_column_count_land);
        target.columnsPortrait = res.getInteger(R.integer.card_column_count_port);
    }
}
