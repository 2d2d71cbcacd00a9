// Stand-in for Tencent mars-xlog (not served): the native file appender is absent, so opening it does nothing.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {

    public static void appenderOpen(int level, int mode, String logDir, String cacheDir, String namePrefix, String pubKey) {
    }

    public static void setConsoleLogOpen(boolean isOpen) {
    }
}
