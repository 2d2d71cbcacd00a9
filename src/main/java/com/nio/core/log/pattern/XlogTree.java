/*
 * A Timber tree that hands every log call to the Mars xlog native logger. The first construction
 * in a process opens the xlog appender and records its settings in the static sRuntime. Later
 * constructions reuse those settings and only log a note. log maps Android priority constants to
 * the matching xlog level.
 */
package com.nio.core.log.pattern;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class XlogTree extends Timber.DebugTree {
    static {
        // Loaded once, when the class is initialized, in this order and before any Xlog call; a
        // load failure makes class initialization fail.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("marsxlog");
    }

    /**
     * Non-null only after a complete first initialization, and it marks the appender as already
     * open.
     */
    static private Runtime sRuntime = null;

    static public class Runtime {

        public boolean consoleEnabled = true;

        public String logDir = null;

        // pid
        public int pid = 0;

        // the prefix of log files
        public String processName = null;

    }

    /**
     * cacheDir and logDir replace the derived defaults only when they are non-empty; debuggable
     * selects the appender mode and console output.
     */
    public XlogTree(Context context, boolean debuggable, String publicKey, String cacheDir, String logDir) {
        Runtime runtime;
        if (sRuntime == null) {
            runtime = new Runtime();
            runtime.consoleEnabled = debuggable;
            runtime.pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                // Returns before sRuntime is set, so the appender stays closed and a later
                // construction repeats the setup.
                return;
            }
            // Falls back to the pid as text when no running process has this pid.
            runtime.processName = String.valueOf(runtime.pid);
            List<ActivityManager.RunningAppProcessInfo> pids = AMPrivacy.getRunningAppProcesses(am);
            for(ActivityManager.RunningAppProcessInfo info : pids) {
                if (info.pid == runtime.pid) {
                    runtime.processName = info.processName;
                    break;
                }
            }
            // The file name prefix passed to xlog; for example, process "com.example:push" gives
            // "nio_com.example:push".
            String processName = "nio" + "_" + runtime.processName;
            String storageDir = null;
            File extDir = context.getExternalFilesDir(null);
            if (extDir != null) {
                storageDir = extDir.getAbsolutePath();
            } else {
                // Used when external storage is unavailable and getExternalFilesDir returns null.
                storageDir = "/sdcard";
            }
            try {
                File path = new File(storageDir);
                path.mkdirs();

            } catch (Throwable e) {
                // swallow
            }
            // Default cache path, for example "<storageDir>/log/", with a trailing separator.
            String cachePath = storageDir + File.separator + "log" + File.separator;

            if (!TextUtils.isEmpty(cacheDir)) {
                cachePath = cacheDir;
            }

            // Default log directory is under internal files, split per process, for example
            // "<filesDir>/log/com.example".
            runtime.logDir = context.getFilesDir() + File.separator + "log" + File.separator + runtime.processName;

            if (!TextUtils.isEmpty(logDir)) {
                runtime.logDir = logDir;

            }

            if (runtime.consoleEnabled) {
                Xlog.appenderOpen(1, 0, runtime.logDir, cachePath, processName, publicKey);
                Xlog.setConsoleLogOpen(true);
            } else {
                Xlog.appenderOpen(2, 0, runtime.logDir, cachePath, processName, publicKey);
                Xlog.setConsoleLogOpen(false);
            }

            // Routes xlog's static Log calls, which log below uses, to the native implementation.
            Log.setLogImp(new Xlog());

            // Assigned only after the appender is open, so a partial setup is never recorded.
            sRuntime = runtime;
        } else {
            runtime = sRuntime;
            Log.i("XlogTree", "Already initialized to cachePath: " + runtime.logDir);
        }
    }


    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        // Android priority constants map to xlog levels, with ASSERT going to fatal; any other
        // value is written at verbose.
        switch (priority) {
            case android.util.Log.ASSERT:
                Log.f(tag, message);
                break;
            case android.util.Log.ERROR:
                Log.e(tag, message);
                break;
            case android.util.Log.WARN:
                Log.w(tag, message);
                break;
            case android.util.Log.INFO:
                Log.i(tag, message);
                break;
            case android.util.Log.DEBUG:
                Log.d(tag, message);
                break;
            case android.util.Log.VERBOSE:
                Log.v(tag, message);
                break;
            default:
                Log.v(tag, message);
        }


    }


}
