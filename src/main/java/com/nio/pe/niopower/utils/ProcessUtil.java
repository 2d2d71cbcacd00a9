/*
 * Answers two process questions: the current process name, and whether this is the app's main
 * process in the foreground. getCurrentProcessName tries the API 28 call, then ActivityThread by
 * reflection, then a pid search of running processes, returning null if all fail.
 * isForegroundProcess finds the process whose pid and name match the package and caches whether
 * its importance is foreground, using double-checked locking.
 */
package com.nio.pe.niopower.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy;

import java.lang.reflect.Method;
import java.util.List;

import timber.log.Timber;

public class ProcessUtil {
    private static final String TAG = "ProcessUtil";

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    @Nullable
    public static String getCurrentProcessName(@NonNull Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 28 the public Application.getProcessName is used and no fallback runs.
        if (sdkInt >= 28) {
            return Application.getProcessName();
        }

        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false,
                    ProcessUtil.class.getClassLoader());
            Object packageName;
            // API 18 to 27 call the static currentProcessName; older releases get the current
            // ActivityThread and ask it for getProcessName.
            if (sdkInt >= 18) {
                Method currentProcessName = activityThread.getDeclaredMethod("currentProcessName");
                currentProcessName.setAccessible(true);
                packageName = currentProcessName.invoke(null);
            } else {
                Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                Method getProcessName = activityThread.getDeclaredMethod("getProcessName");
                getProcessName.setAccessible(true);
                packageName = getProcessName.invoke(currentActivityThread.invoke(null));
            }

            // A non-String result falls through to the running-process search instead of
            // returning.
            if (packageName instanceof String) {
                return (String) packageName;
            }
        } catch (Throwable e) {
            Timber.tag(TAG).d(e.toString());
        }

        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList =
                        AMPrivacy.getRunningAppProcesses(mActivityManager);
                // Running processes are listed through AMPrivacy and matched on this pid; no match
                // gives null.
                if (processInfoList != null && !processInfoList.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                        if (appProcess.pid == pid) {
                            return appProcess.processName;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Timber.tag(TAG).d(e.toString());
        }

        return null;
    }

    private static Boolean foregroundCache = null;

    public static boolean isForegroundProcess(Context context) {
        // Concurrent first callers compute the answer once under the class lock; later calls read
        // the cached Boolean without locking.
        if (foregroundCache == null) {
            synchronized (ProcessUtil.class) {
                if (foregroundCache == null) {
                    String packageName = context.getPackageName();
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        List<ActivityManager.RunningAppProcessInfo> raps = null;
                        try {
                            raps = AMPrivacy.getRunningAppProcesses(activityManager);
                        } catch (RuntimeException ignore) {
                        }
                        if (raps != null) {
                            for (ActivityManager.RunningAppProcessInfo rap : raps) {
                                // Only the main process counts, since its name equals the package
                                // name; a secondary process or a failed lookup leaves the cache
                                // null, so the lookup reruns next time and the method returns
                                // false.
                                if (rap.pid == android.os.Process.myPid()
                                        && packageName.equals(rap.processName)) {
                                    // Once found the result is fixed: the importance seen on the
                                    // first successful call is returned for the rest of the
                                    // process's life, even after the app goes to background.
                                    foregroundCache = rap.importance
                                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                                }
                            }
                        }
                    }
                }
            }
        }
        return foregroundCache != null && foregroundCache;
    }
}
