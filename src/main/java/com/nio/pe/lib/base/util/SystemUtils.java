/*
 * Static helpers that read device, network, process and activity state from Android system
 * services. Most methods fetch a service from the given Context and either read one value or scan
 * a returned list for the entry matching a pid or package. The class keeps no state, so any method
 * can be called on its own and in any order. checkContext relies on isActivityAlive, and
 * hideSoftInputWithReceiver relies on checkContext. Several methods read their process or task
 * lists through AMPrivacy rather than calling ActivityManager directly.
 */
package com.nio.pe.lib.base.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SystemUtils {

    /**
     * Throws instead of returning a flag, so a caller can wrap both the check and the service call
     * in one try block. A null context fails first; an Activity fails when isActivityAlive reports
     * it dead; any other Context type passes.
     */
    public static void checkContext(Context context) throws Exception {
        if (context == null) {
            throw new Exception("传入的context对象为空");
        }
        if (context instanceof Activity && !SystemUtils.isActivityAlive((Activity) context)) {
            throw new Exception("传入的activity实力对象无效");
        }
    }

    /**
     * Returns true only when the state string equals MEDIA_MOUNTED, so a read-only or removed card
     * counts as not mounted. A SecurityException while reading the state is also reported as not
     * mounted.
     */
    public static boolean isExternalStorageMounted() {
        try {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return false;
            }
        } catch (SecurityException e) {
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String content) {
        // From HONEYCOMB on, the text is stored as a ClipData labelled with the package name plus
        // ":clipboard", for example "app.pkg:clipboard". Older levels fall back to the text-only
        // android.text.ClipboardManager.setText.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(context.getPackageName()
                    + ":clipboard", content);
            clipboardManager.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(content);
        }
    }

    /**
     * Linear scan that returns the first entry whose pid matches. It returns null both when the
     * list is null and when no entry matches.
     */
    public static ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(Context context,
                                                                                 int pid) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = AMPrivacy.getRunningAppProcesses(activityManager);

        if (appProcesses == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo ai : appProcesses) {
            if (ai.pid == pid) {
                return ai;
            }
        }
        return null;
    }

    public static Display getDefaultDisplay(Context context) {
        // Uses the application context, so the WindowManager and its display are not tied to an
        // activity window.
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        Display display = getDefaultDisplay(context);
        // A fresh DisplayMetrics is filled by the default display on each call, so callers can
        // change the result freely.
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm;
    }

    /**
     * 获取当前的网络的类型
     * <p>
     * 需要ACCESS_NETWORK_STATE权限
     */
    public static String getNetworkType(@NonNull Context context) {
        // The empty string is returned when there is no active network, when it is not connected,
        // and when it is neither Wi-Fi nor mobile.
        String netType = "";

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
            return netType;
        }
        if (nType != ConnectivityManager.TYPE_MOBILE) {
            return netType;
        }
        String subtypeName = networkInfo.getSubtypeName();
        int subtype = networkInfo.getSubtype();
        // Known mobile subtypes map to a generation label, for example NETWORK_TYPE_EDGE gives
        // "2G", HSPAP gives "3G" and LTE gives "4G".
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // Subtypes outside the list fall back to the subtype name: the three names checked
            // below match case-insensitively and give "3G"; any other name is returned unchanged.
            default:
                // 三种3G制式
                if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                    return "3G";
                } else {
                    return subtypeName;
                }
        }

    }

    public static String getSystemLanguage() {
        // The default locale's language code, with "unknown" when it is empty.
        String language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "unknown";
        }
        return language;
    }

    public static String getTimeZoneName() {
        // With daylight set to false, the standard-time short name is returned even while daylight
        // saving is in effect. An empty name becomes "unknown".
        String timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        if (TextUtils.isEmpty(timezone)) {
            timezone = "unknown";
        }
        return timezone;
    }

    /**
     * From API 28, Application.getProcessName is used. Earlier levels call a static ActivityThread
     * method by reflection, with null as the receiver: currentProcessName from JELLY_BEAN_MR2,
     * currentPackageName before that. Each reflection failure is rethrown as a RuntimeException.
     */
    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        try {
            return (String) Class.forName("android.app.ActivityThread").getDeclaredMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "currentProcessName" : "currentPackageName").invoke(null);
        } catch (final ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (final NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (final IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (final InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Polls the process list every 100 ms until the entry for this process's pid has a non-empty
     * name. The calling thread is blocked with no time limit, and an interrupt is only printed
     * before polling continues.
     */
    public static final String waitForCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String currentName = null;
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> list = AMPrivacy.getRunningAppProcesses(am);
            int pid = android.os.Process.myPid();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        currentName = info.processName;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(currentName)) {
                return currentName;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    public static String getProcessName(Context context, int pid) {
        String retStr = "";
        ActivityManager.RunningAppProcessInfo processInfo = getRunningAppProcessInfo(context, pid);
        if (processInfo != null) {
            retStr = processInfo.processName;
        }
        return retStr;
    }

    public static void hideSoftInput(Activity activity) {
        hideSoftInputWithReceiver(activity, null);
    }

    /**
     * The window token comes from the decor view, and flags are 0. The receiver may be null, as
     * hideSoftInput passes it. Every exception, including the one checkContext throws, is caught
     * and printed, so the call returns normally.
     */
    public static void hideSoftInputWithReceiver(Activity activity, ResultReceiver receiver) {
        try {
            SystemUtils.checkContext(activity);
            InputMethodManager imm = (InputMethodManager) activity
                    .getApplicationContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            IBinder binder = activity.getWindow().getDecorView()
                    .getWindowToken();
            imm.hideSoftInputFromWindow(binder, 0, receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSoftInputFromFocus(Activity activity) {
        // Uses the token of the currently focused view. HIDE_NOT_ALWAYS leaves a keyboard that was
        // shown with SHOW_FORCED on screen.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        boolean ret = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ret = !activity.isDestroyed();
        } else {
            ret = !activity.isFinishing();
        }
        return ret;
    }

    /**
     * Checks up to 1000 tasks. A task counts only when both its top and its base activity belong
     * to packageName, so a task started by another package does not match.
     */
    public static boolean isPackageRunningInTasks(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = AMPrivacy.getRunningTasks(manager, 1000);
        for (ActivityManager.RunningTaskInfo info : tasks) {
            ComponentName c = info.topActivity;
            ComponentName base = info.baseActivity;
            if (c != null && base != null
                    && TextUtils.equals(c.getPackageName(), packageName)
                    && TextUtils.equals(base.getPackageName(), packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans up to 1000 running services. The inner do-while skips services whose pid is not this
     * process, and the outer loop returns true at the first of this process's services whose
     * process name equals processName. It returns false when the list runs out.
     */
    public static boolean isServiceRunningInProcess(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(1000);
        ActivityManager.RunningServiceInfo info;
        int pid = android.os.Process.myPid();
        Iterator<ActivityManager.RunningServiceInfo> iterator = runningServiceInfos.iterator();

        while (true) {
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                info = iterator.next();
            } while (info.pid != pid);

            if (TextUtils.equals(processName, info.process)) {
                return true;
            }
        }
    }

}
