// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common): page and session statistics
// sent to Umeng's servers. The served build's classes carry no stack map frames, so the JVM refuses
// them; with no statistics server here, the calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String page) { }

    public static void onPageEnd(String page) { }

    public static void onResume(Context context) { }

    public static void onPause(Context context) { }
}
