/*
 * Lazily created singleton that keeps the application Context; getContext returns null until init
 * has run.
 */
package com.nio.pe.niopower.coremodel.config;

import android.content.Context;

public class ChargingMapConfig {

    private ChargingMapConfig() {
    }

    private static ChargingMapConfig mInstance;

    private static Context mContext;

    public static ChargingMapConfig getInstance() {
        if (mInstance == null) {
            mInstance = new ChargingMapConfig();
        }
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public static void init(Context context) {
        // Only the first init call stores a context, and the application context is kept instead
        // of the caller's.
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

}
