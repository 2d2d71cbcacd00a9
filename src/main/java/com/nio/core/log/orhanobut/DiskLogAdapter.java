/*
 * Adapter that accepts every priority and tag and forwards each line unchanged, so any filtering
 * or formatting rests with the strategy.
 */
package com.nio.core.log.orhanobut;

/**
 * Writes every line through the given strategy.
 */
public class DiskLogAdapter implements LogAdapter {
    private final FormatStrategy formatStrategy;

    public DiskLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
