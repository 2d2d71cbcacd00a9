// Stand-in for FlutterBoost (com.idlefish.flutterboost): routes Flutter pages to plain screens that name their route.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost instance = new FlutterBoost();
    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;
    private Activity currentActivity;

    public static FlutterBoost instance() {
        return instance;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        // The engine here is made without the application and runs no Dart entrypoint, unlike
        // FlutterBoost, which starts and caches a Dart engine during setup.
        engine = new FlutterEngine();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { currentActivity = activity; }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
        });
        if (callback != null) callback.onStart(engine);
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    /** Opens a Flutter page through the delegate. */
    public void open(FlutterBoostRouteOptions options) {
        if (delegate != null) delegate.pushFlutterRoute(options);
    }
}
