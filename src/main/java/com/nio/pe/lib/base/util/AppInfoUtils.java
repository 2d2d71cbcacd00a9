/*
 * Reads the app's own version code and name from PackageManager through the application context
 * from PeContext, and caches both in static fields. Either getter fills both fields from one
 * getPackageInfo call, so whichever runs first serves the other from the cache.
 */
package com.nio.pe.lib.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import com.nio.pe.lib.base.context.PeContext;

/**
 * 获取AppInfo信息
 */
public class AppInfoUtils {
    private static String versionName;

    //versionCode
    private static int versionCode;

    /**
     * 获取版本号码
     */
    public static int getVersionCode() {
        // Zero stands for "not loaded", so a failed lookup, or a versionCode of 0, makes every
        // call query PackageManager again.
        if (versionCode != 0) {
            return versionCode;
        }

        Context context = PeContext.getAppContext();
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取版本名字
     */
    public static String getVersionName() {
        // A null or empty name counts as not cached; if the lookup fails, this returns null.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        try {
            Context context = PeContext.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 是否是Debuggable模式
     */
    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the given context's ApplicationInfo, which reflects the
        // manifest's android:debuggable setting.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
