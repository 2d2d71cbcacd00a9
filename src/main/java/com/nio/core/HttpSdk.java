/*
 * Process-wide holder of the context the network helpers use. init keeps only the application
 * context, so a passed Activity is not retained. Without init, getContext looks the application up
 * by reflection and caches it.
 */
package com.nio.core;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for the network helpers. Before init, the context is the
 * process's current application.
 */
public final class HttpSdk {

    private static final HttpSdk INSTANCE = new HttpSdk();

    private Context context;

    private HttpSdk() {
    }

    public static HttpSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressLint("PrivateApi")
    public Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // A failed lookup leaves the field null, so this call returns null and the next
                // one tries again.
                e.printStackTrace();
            }
        }
        return context;
    }
}
