package com.quanenix.servicestore.core.app;

import android.content.Context;

/**
 * This class provides an utility method to retrieve the main application {@link android.content.Context}
 */
public final class ApplicationContext {

    private static Context context;

    private ApplicationContext() {

    }

    /**
     * Initialize the static application context
     *
     * @param ctx the context to be registered
     */
    final static void init(Context ctx) {
        context = ctx;
    }

    /**
     * Simple method to pull the application context
     *
     * @return the application context
     */
    public static Context get() {
        // This is null until CoreApplication.onCreate has called init. Because init is
        // package-private, only this package can register the context.
        return context;
    }

}
