/*
 * Implements the logging interface by forwarding each call to Timber's static API, so output goes
 * to whatever Timber trees are planted, such as XlogTree. The adapter and disk-strategy methods do
 * nothing here. The location methods write a fixed separator line instead of a caller position.
 * raw and xml write at error level.
 */
package com.nio.core.log.pattern;

import com.nio.core.log.Log;
import com.nio.core.log.orhanobut.FormatStrategy;
import com.nio.core.log.orhanobut.LogAdapter;

import timber.log.Timber;

public class TimberLogImpl implements Log {

    /**
     * Logged by the location methods as a visual marker, since this implementation does not look
     * up the caller.
     */
    private static String separator = "[-----------Timer--------------]";

    public static Timber.Tree tree;

    /**
     * A no-op: disk output depends on the trees planted in Timber, not on this call.
     */
    @Override public void initDiskLog(Boolean debuggable) {

    }

    @Override public void setDiskLogStrategy(FormatStrategy formatStrategy) {

    }

    @Override public void addLogAdapter(LogAdapter logAdapter) {

    }



    @Override public void raw(String msg) {
        Timber.e(msg);
    }

    /**
     * Timber applies String.format to fmt only when args is non-empty.
     */
    @Override public void infoFormat(String fmt, Object... args) {
        Timber.i(fmt, args);
    }

    @Override public void debugFormat(String fmt, Object... args) {
        Timber.d(fmt, args);
    }



    @Override public void debugLocation() {
        Timber.d(separator);
    }

    /**
     * Timber.tag sets a one-shot tag for the current thread, which the chained call then uses.
     */
    @Override public void debug(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    @Override public void errorLocation() {
        Timber.e(separator);
    }

    @Override public void error(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }

    @Override public void xml(String msg) {
        Timber.e(msg);
    }

    @Override public void warnFormat(String fmt, Object... args) {
        Timber.w(fmt, args);
    }

    @Override public void infoLocation() {
        Timber.i(separator);
    }

    @Override public void info(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }


    @Override public void debugWithTag(String tag, String fmt, Object... args) {
        Timber.tag(tag).d(fmt, args);
    }

    @Override public void warn(String tag, String msg) {
        Timber.tag(tag).w(msg);
    }

    /**
     * Timber's tag applies only to the next log call on this thread, unlike a persistent prefix.
     */
    @Override public Log withTag(String tag) {
        Timber.tag(tag);
        return this;
    }

    @Override public void infoWithTag(String tag, String fmt, Object... args) {
        Timber.tag(tag).i(fmt, args);
    }

    @Override public void info(String msg) {
        Timber.i(msg);
    }

    @Override public void warnWithTag(String tag, String fmt, Object... args) {
        Timber.tag(tag).w(fmt, args);
    }

    @Override public void warn(String msg) {
        Timber.w(msg);
    }

    @Override public void raw(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }

    @Override public void errorWithTag(String tag, String fmt, Object... args) {
        Timber.tag(tag).e(fmt, args);
    }

    @Override public void warnLocation() {
        Timber.w(separator);
    }

    @Override public void debug(String msg) {
        Timber.d(msg);
    }

    @Override public void error(String msg) {
        Timber.e(msg);
    }

    @Override public void xml(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }

    @Override public void errorFormat(String fmt, Object... args) {
        Timber.e(fmt, args);
    }
}
