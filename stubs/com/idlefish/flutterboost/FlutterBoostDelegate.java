// Stand-in for FlutterBoost (com.idlefish.flutterboost): routes Flutter pages to plain screens that name their route.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
