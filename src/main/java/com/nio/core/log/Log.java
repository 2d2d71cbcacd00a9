/*
 * Contract for the SDK's logging: four levels, each in plain, tagged, format, call-site and
 * tagged-format forms, plus raw and XML output. Adapter and disk-strategy setters let output be
 * redirected. Logger reaches it only through LogSdk's current instance.
 */
package com.nio.core.log;

import com.nio.core.log.orhanobut.FormatStrategy;
import com.nio.core.log.orhanobut.LogAdapter;

/**
 * Log calls of the SDK; LogSdk holds the implementation in use.
 */
public interface Log {
    void addLogAdapter(LogAdapter logAdapter);

    void debug(String msg);

    void debug(String tag, String msg);

    void debugFormat(String fmt, Object... args);

    void debugLocation();

    void debugWithTag(String tag, String fmt, Object... args);

    void error(String msg);

    void error(String tag, String msg);

    void errorFormat(String fmt, Object... args);

    void errorLocation();

    void errorWithTag(String tag, String fmt, Object... args);

    void info(String msg);

    void info(String tag, String msg);

    void infoFormat(String fmt, Object... args);

    void infoLocation();

    void infoWithTag(String tag, String fmt, Object... args);

    /**
     * The boxed flag matches CustomDiskLogStrategy's constructor, which treats null as false.
     */
    void initDiskLog(Boolean debuggable);

    void raw(String msg);

    void raw(String tag, String msg);

    void setDiskLogStrategy(FormatStrategy formatStrategy);

    void warn(String msg);

    void warn(String tag, String msg);

    void warnFormat(String fmt, Object... args);

    void warnLocation();

    void warnWithTag(String tag, String fmt, Object... args);

    Log withTag(String tag);

    void xml(String msg);

    void xml(String tag, String msg);
}
