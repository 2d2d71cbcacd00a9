// Stand-in for FlutterBoost (com.idlefish.flutterboost): routes Flutter pages to plain screens that name their route.
package com.idlefish.flutterboost;

import android.app.Activity;

public class FlutterBoostPlugin {
    /** Back on a Flutter page closes it: the stand-in pages have no inner navigation. */
    public void onBackPressed() {
        Activity activity = FlutterBoost.instance().currentActivity();
        if (activity != null) activity.finish();
    }
}
