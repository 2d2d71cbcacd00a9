/*
 * Holds an application Context for code that has no Context of its own. init must run first; until
 * then getAppContext returns null.
 */
package cn.com.evsano.chargingpile;

import android.content.Context;

public final class MapInitializer {


    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context appContext) {
        // Stores the application context rather than the argument, so an Activity passed in is not
        // kept alive by this static field.
        MapInitializer.appContext = appContext.getApplicationContext();
    }

    private MapInitializer() {
        throw new AssertionError("No instances.");
    }
}
