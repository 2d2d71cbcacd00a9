package com.nio.core.log.orhanobut;

/**
 * Formats a log line and writes it to its destination.
 */
public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
