/*
 * Holds a process-wide Context in a static field; getAppContext returns null until setAppContext
 * is called.
 */
package com.nio.pe.niopower.niopowerlibrary.base;

import android.content.Context;

public class BaseController {
    private static Context appContext;
    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
