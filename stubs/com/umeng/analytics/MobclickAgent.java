// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common): the served class fails bytecode
// verification under Robolectric, so this plain stand-in records no page statistics.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
