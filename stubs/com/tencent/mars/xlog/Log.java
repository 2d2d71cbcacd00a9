// Stand-in for Tencent mars-xlog (not served): no native log appender; lines go to the platform log.
package com.tencent.mars.xlog;

public class Log {

    /** The appender behind the calls; the stand-in writes to the platform log whatever is set. */
    public interface LogImp {
    }

    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void f(String tag, String msg) {
        android.util.Log.wtf(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }
}
