// Stand-in for Umeng analytics' MobclickAgent (page and session statistics): the served build's
// class fails bytecode verification on this JVM (a branch target without a stackmap frame), so
// loading it from a page's onResume stops the page. Statistics are a service: nothing is recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String page) {}

    public static void onPageEnd(String page) {}

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}
}
