/*
 * Keeps one static application Context; it reads null until setAppContext runs, and only the
 * setter is synchronized.
 */
package com.nio.pe.niopower.common;

import android.content.Context;

public class AppEnv {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static synchronized void setAppContext(Context $appContext) {
        appContext = $appContext;
    }
}
