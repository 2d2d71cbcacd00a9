package com.nio.core.log.orhanobut;

/**
 * One output of LoggerInternal; isLoggable decides per line whether it is written.
 */
public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
