/*
 * Contract for the navigator: hosts register screens with it, send it screen requests, and forward
 * lifecycle, back, close, retry and bind events to it. The listener methods act on the current
 * screen.
 */
package com.quanenix.servicestore.modules.navigation.bo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.quanenix.servicestore.core.utils.listeners.OnBindListener;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.core.utils.listeners.OnRetryListener;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;

public interface NavigationBo extends OnCloseListener, OnRetryListener, OnBindListener{

    String getCurrentScreen();
    void addItem(String screenName, NavigationItem navigationItem);

    @StringRes
    int getTitle();
    void handleScreenRequest(Intent intent, CLEAR clear);

    boolean onBackPressed(String destination, Bundle args);

    public void onDestroy();

    /**
     * How a request changes history: NONE pushes, STACK replaces everything, and TO unwinds to an
     * existing entry.
     */
    public enum CLEAR{
        STACK, TO, NONE
    }

    public void onResume();
    public void onPause();
}
