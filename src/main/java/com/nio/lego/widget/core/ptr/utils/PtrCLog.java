/*
 * Wraps android.util.Log behind one process-wide threshold. Each method logs only when logLevel is
 * at or below its own level, so raising the threshold silences the lower priorities. Every level
 * has three forms: a plain message, a message with a Throwable, and a printf-style form that
 * formats only when arguments are given. The threshold is a static field with no synchronization
 * and starts at verbose, so every level is emitted until setLogLevel is called.
 */
package com.nio.lego.widget.core.ptr.utils;

import android.util.Log;

public class PtrCLog {
    /**
     * Shared by all callers. For example, at 3 (warn), the verbose, debug and info methods return
     * without logging, while warn, error and wtf still log.
     */
    private static int logLevel = 0;
    /**
     * The checks rely on these values rising with severity: a message logs when its level is at
     * least the threshold.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_WTF = 5;

    public PtrCLog() {
    }

    /**
     * No range check is made. Any value above 5 silences every method, and a negative value
     * behaves like 0.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void verboseFormat(String tag, String format, Object... args) {
        // The level test comes first, so a suppressed call never pays for String.format.
        if(logLevel <= LEVEL_VERBOSE) {
            // With no arguments the format string is logged verbatim, so a literal % is safe. With
            // arguments, a specifier that does not match them makes String.format throw.
            Log.v(tag, args.length > 0 ? String.format(format, args) : format);
        }

    }

    public static void verboseThrowable(String tag, String msg, Throwable tr) {
        if(logLevel <= LEVEL_VERBOSE) {
            Log.v(tag, msg, tr);
        }

    }

    public static void verbose(String tag, String msg) {
        if(logLevel <= LEVEL_VERBOSE) {
            Log.v(tag, msg);
        }

    }

    public static void debugFormat(String tag, String format, Object... args) {
        if(logLevel <= LEVEL_DEBUG) {
            Log.d(tag, args.length > 0 ? String.format(format, args) : format);
        }

    }

    public static void debugThrowable(String tag, String msg, Throwable tr) {
        if(logLevel <= LEVEL_DEBUG) {
            Log.d(tag, msg, tr);
        }

    }

    public static void debug(String tag, String msg) {
        if(logLevel <= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }

    }

    public static void infoFormat(String tag, String format, Object... args) {
        if(logLevel <= LEVEL_INFO) {
            Log.i(tag, args.length > 0 ? String.format(format, args) : format);
        }

    }

    public static void infoThrowable(String tag, String msg, Throwable tr) {
        if(logLevel <= LEVEL_INFO) {
            Log.i(tag, msg, tr);
        }

    }

    public static void info(String tag, String msg) {
        if(logLevel <= LEVEL_INFO) {
            Log.i(tag, msg);
        }

    }

    public static void warnFormat(String tag, String format, Object... args) {
        if(logLevel <= LEVEL_WARN) {
            Log.w(tag, args.length > 0 ? String.format(format, args) : format);
        }

    }

    public static void warnThrowable(String tag, String msg, Throwable tr) {
        if(logLevel <= LEVEL_WARN) {
            Log.w(tag, msg, tr);
        }

    }

    public static void warn(String tag, String msg) {
        if(logLevel <= LEVEL_WARN) {
            Log.w(tag, msg);
        }

    }

    public static void errorFormat(String tag, String format, Object... args) {
        if(logLevel <= LEVEL_ERROR) {
            Log.e(tag, args.length > 0 ? String.format(format, args) : format);
        }

    }

    public static void errorThrowable(String tag, String msg, Throwable tr) {
        if(logLevel <= LEVEL_ERROR) {
            Log.e(tag, msg, tr);
        }

    }

    public static void error(String tag, String msg) {
        if(logLevel <= LEVEL_ERROR) {
            Log.e(tag, msg);
        }

    }

    public static void wtfFormat(String tag, String format, Object... args) {
        // With LEVEL_WTF equal to 5, only a threshold above 5 suppresses these calls.
        if(logLevel <= LEVEL_WTF) {
            Log.wtf(tag, args.length > 0 ? String.format(format, args) : format);
        }

    }

    public static void wtfThrowable(String tag, String msg, Throwable tr) {
        if(logLevel <= LEVEL_WTF) {
            Log.wtf(tag, msg, tr);
        }

    }

    public static void wtf(String tag, String msg) {
        if(logLevel <= LEVEL_WTF) {
            Log.wtf(tag, msg);
        }

    }
}
