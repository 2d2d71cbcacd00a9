/*
 * Static dispatcher from the level methods to the registered adapters. Each level method calls log
 * with its Android priority. log takes and clears this thread's pending tag, falls back to NioLog,
 * and turns a null message into the text null. It then offers the line to each adapter whose
 * isLoggable accepts it.
 */
package com.nio.core.log.orhanobut;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each line to every adapter. The tag set by tag() applies to the next line on the same
 * thread only. Until adapters are replaced, lines go to the platform log.
 */
public final class LoggerInternal {
    private static final String DEFAULT_TAG = "NioLog";

    /**
     * Copy-on-write lets one thread log while another adds or clears adapters; each loop walks the
     * snapshot it started with.
     */
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();
    private static final ThreadLocal<String> localTag = new ThreadLocal<>();

    static {
        adapters.add(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                Log.println(priority, tag, message);
            }
        });
    }

    private LoggerInternal() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    /**
     * This also removes the built-in platform-log adapter; until another is added, lines go
     * nowhere.
     */
    public static void clearLogAdapters() {
        adapters.clear();
    }

    public static void tag(String tag) {
        localTag.set(tag);
    }

    public static void raw(String message) {
        // Same ERROR priority as error, so adapters cannot tell raw lines from errors.
        log(Log.ERROR, message);
    }

    public static void debug(String message) {
        log(Log.DEBUG, message);
    }

    public static void info(String message) {
        log(Log.INFO, message);
    }

    public static void warn(String message) {
        log(Log.WARN, message);
    }

    public static void error(String message) {
        log(Log.ERROR, message);
    }

    public static void xml(String xml) {
        // XML is logged as plain DEBUG text, with no reformatting.
        log(Log.DEBUG, xml);
    }

    private static void log(int priority, String message) {
        String tag = localTag.get();
        // Removed before dispatch, so the tag is used up even if no adapter accepts the line; an
        // empty tag counts as unset.
        localTag.remove();
        if (tag == null || tag.isEmpty()) {
            tag = DEFAULT_TAG;
        }
        String text = message == null ? "null" : message;
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, text);
            }
        }
    }
}
