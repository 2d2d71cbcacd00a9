/*
 * Decides whether the calling process is the app's main process. It looks in the running-process
 * list from AMPrivacy for an entry that has this process's pid and is named after the package, and
 * isMainProcess builds on that lookup.
 */
package com.obrara.appstartfaster.util;

import android.app.ActivityManager;
import android.content.Context;

import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy;

import java.util.List;

public class ProcessUtil {

    /**
     * 取得当前进程名
     *
     * @param context 上下文
     * @return 当前进程为主进程时返回进程名，否则为 null
     */
    public static String getProcessName(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processInfoList = AMPrivacy.getRunningAppProcesses((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        int pid = android.os.Process.myPid();
        // A null or empty list yields null here, so isMainProcess reports false.
        if (processInfoList == null || processInfoList.size() == 0) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo rapi : processInfoList) {
            // Both checks must match: a process named like "pkg:remote" gets null.
            if (rapi.processName.equals(context.getPackageName()) && rapi.pid == pid) {
                return rapi.processName;
            }
        }
        return null;
    }


    /**
     * 判断是否为主进程
     *
     * @param context 上下文
     * @return 是否主进程
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // Any miss means processName is null, and equals(null) is false.
        return packageName.equals(processName);
    }

}
