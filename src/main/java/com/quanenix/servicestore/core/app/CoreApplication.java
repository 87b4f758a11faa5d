/*
 * Sets up process-wide services at start, in this order: crash reporting (skipped for package
 * names ending in .staging), then the shared application context, then the request manager.
 */
package com.quanenix.servicestore.core.app;

import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.quanenix.servicestore.data.RequestManager;

import io.fabric.sdk.android.Fabric;

/**
 * Core application class
 */
public final class CoreApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        //Start Crashlytics
        if (!this.getPackageName().endsWith(".staging")) {
            Fabric.with(this, new Crashlytics());
        }

        //Register the Application context
        ApplicationContext.init(this);

        RequestManager.init(this);
    }
}
